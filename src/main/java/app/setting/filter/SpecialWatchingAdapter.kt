/*
 * Fills each row of the watching-only user list from a User and routes taps: the row opens that
 * user's personal page and the action button opens the per-user settings for updating. Header and
 * footer are fixed views, and paging is switched off.
 */
package app.setting.filter

import com.weltatix.jike.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import animation.DecorationUtils
import animation.ScaleAnimation
import app.core.JikeRouter
import adapter.BaseLoadMoreAdapter
import app.feed.card.UserCardHolder
import app.delegate.unsafeLazy
import app.shape.ShapeBackgrounds
import app.util.ViewBinder
import app.util.ViewUtils
import com.weltatix.jike.business.setting.ui.ParticularUserSettingFragment
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.badge.AvatarImageView
import ui.binding.ItemUserSimpleBinding
import ui.binding.TextOnlyBinding

/**
 * Users in watching-only mode, below the settings banner (headerView) and above a text footer.
 */
class SpecialWatchingAdapter(private val headerView: View) : BaseLoadMoreAdapter<UserCardHolder, User>(UserCardHolder::class.java) {

    init {
        setHeaderCreator { UserCardHolder(headerView, this) }
        // The footer text layout is inflated against a throwaway FrameLayout only for layout
        // params; it is not attached to it.
        setFooterCreator { UserCardHolder(TextOnlyBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false).root, this) }
    }

    override fun createItemViewHolder(parent: ViewGroup): UserCardHolder {
        return object : UserCardHolder(ViewUtils.inflate(parent.context, R.layout.item_user_simple, parent), this) {
            private val binding by unsafeLazy { ViewBinder.bind(ItemUserSimpleBinding::class.java, itemView) }

            /**
             * These overrides point the base holder at this layout's avatar and name views.
             */
            override val avatarView: AvatarImageView
                get() = binding.ivAvatar
            override val nameView: TextView
                get() = binding.tvUsername

            override fun initialize() {
                super.initialize()
                itemView.setOnClickListener {
                    item?.let { JikeRouter.openUserPersonal(itemContext, it) }
                }
                binding.tvAction.setOnClickListener {
                    item?.let { ParticularUserSettingFragment.startForUpdate(itemContext, it) }
                }

                // The action button gets a fully rounded blue outline and a scale effect, once per
                // holder rather than on every bind.
                ShapeBackgrounds.strokeBuilderWithColor(R.color.colorBlue3F9EFF)
                    .withMaxCornerRadius()
                    .applyTo(binding.tvAction)
                DecorationUtils.applyEffect(binding.tvAction, ScaleAnimation())
            }

            override fun bindItem(item: User?, newItem: User, position: Int) {
                super.bindItem(item, newItem, position)

                // The subtitle line shows the user's bio after the base binding.
                binding.titleView.text = newItem.bio
            }
        }
    }

    /**
     * No more pages are loaded, so the list holds only what the adapter is given.
     */
    override fun isLoadingEnabled(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return true
    }
}
