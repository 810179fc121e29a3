/*
 * Shows one gift record row using the post-header layout, bound from itemView through createLazy.
 * Each bind writes the record user's screen name and formatted endowedAt time, loads the user
 * avatar and the product picture, and sets an avatar click that opens that user's profile.
 */
package app.gift2

import android.view.View
import avatar.AvatarLoader
import app.collections.FeedHost
import app.core.JikeRouter
import app.delegate.createLazy
import app.image2.ImageLoader
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.jcoin.GiftRecord
import ui.binding.PostHeaderBinding

/**
 * Individual holder for gift record list.
 */
class GiftRecordViewHolder(itemView: View, host: FeedHost<*>)
  : ItemExposureHolder<GiftRecord>(itemView, host) {

  private val binding by createLazy {
    ViewBinder.bind(PostHeaderBinding::class.java, this.itemView)
  }

  /**
   * Only newItem is read, so every field and the click listener are rewritten on each bind; a
   * recycled holder never keeps the previous record's data or target user.
   */
  override fun bindItem(item: GiftRecord?, newItem: GiftRecord, position: Int) {
    // The name goes into timeText and the time into sourceText.
    binding.timeText.text = newItem.user.screenName()
    binding.sourceText.text = newItem.endowedAt.formatTime()
    AvatarLoader.load(newItem.user, binding.avatarView)
    ImageLoader.forContext(itemContext)
      .load(newItem.product.picInfo.preferMiddleUrl())
      .into(binding.iconImage)

    binding.avatarView.setOnClickListener { openUserProfile(newItem, it) }
  }

  /**
   * The clicked view is unused; navigation depends only on the record's user.
   */
  private fun openUserProfile(data: GiftRecord, view: View) {
    JikeRouter.openUserPersonal(itemContext, data.user)
  }
}
