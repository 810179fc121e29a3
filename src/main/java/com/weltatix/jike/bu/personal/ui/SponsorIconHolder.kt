/*
 * Binds one SponsorIcon option in a list. It shows an icon image, or the title for the none
 * option, plus a selected mark when its type equals the current user's sponsor icon type. A tap
 * sends the type to the profile API. Once that call emits, the holder posts to the bus, notifies
 * the host, returns the item to the calling activity, closes it and tracks the choice.
 */
package com.weltatix.jike.bu.personal.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import app.account2.AccountHelper
import app.api.AccountApi
import app.collections.FeedHost
import app.common.BusManager
import app.delegate.lazyBinding
import app.image2.ImageLoader
import app.page.TrackBuilder
import app.personal.BooleanOptions
import app.rxlifecycle.themedPicUrl
import app.ui.holder2.ItemExposureHolder
import app.util.ContextUtils
import com.weltatix.jike.library.data.server.meta.user.SponsorIcon
import ui.binding.GradualBinding
import view.takeIfVisible

class SponsorIconHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<SponsorIcon>(itemView, host) {
    private val binding by lazyBinding { GradualBinding.bind(itemView) }

    override fun onCreated() {
        super.onCreated()
        binding.root.setOnClickListener { onIconClick(it) }
    }

    /**
     * Read from the account on every access, not cached.
     */
    private val isNftAvatarUsed
        get() = AccountHelper.instance.me.hasUsedNFTAvatar()

    private fun onIconClick(v: View) {
        // An item must be bound before a tap, or the !! throws.
        AccountApi.updateProfileField("sponsorIconType", item!!.type)
                .subscribe { submitSelection() }
    }

    private fun submitSelection() {
        BusManager.post(BooleanOptions(true))
        host.notifyDataChanged()

        val intent = Intent().apply {
            putExtra("data", item)
        }
        // The chosen icon goes back as the "data" extra with RESULT_OK, and the activity finishes
        // right away.
        ContextUtils.getActivity(itemContext)
                .also {
                    it.setResult(Activity.RESULT_OK, intent)
                    it.finish()
                }

        TrackBuilder.createFromContext(itemContext)
                .clickEvent("choose_icon_click")
                .contentInfo { content = item!!.type }
                .track()
    }

    override fun bindItem(oldItem: SponsorIcon?, newItem: SponsorIcon, position: Int) {
        val isNone = newItem.isNone
        // icon
        binding.imageSecond.takeIfVisible { !isNone }?.let {
            ImageLoader.forView(it)
                    .load(newItem.picture!!.themedPicUrl(itemContext))
                    .into(it)
        }
        binding.textView.takeIfVisible { isNone }?.text = newItem.title
        // 选中
        binding.divider.isVisible = !isNone
        binding.imageFirst.isVisible = newItem.type == AccountHelper.instance.me.sponsorIcon.type

        // When the user has used an NFT avatar, the bottom divider shows and the row stops taking
        // taps.
        binding.bottomDivider.isVisible = isNftAvatarUsed
        if (isNftAvatarUsed) {
            binding.root.isEnabled = false
        }
    }
}
