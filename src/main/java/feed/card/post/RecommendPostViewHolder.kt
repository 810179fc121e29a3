/*
 * Renders an original post as a recommendation card with a topic thumbnail, the topic text, the
 * author's avatar and name row, and a one-time tip pointing at the avatar. Views come from a
 * PostItemBinding read through bindingLazy and are handed to the OriginalPostViewHolder base
 * through overridden getters. bindViews must run before items are shown, since it caps the text
 * width and wires the topic and user clicks. onUpdateItem then fills the views for each new post
 * after the base update has run.
 */
package feed.card.post

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import avatar.AvatarLoader
import app.collections.FeedHost
import app.core.JikeRouter
import app.core.UgcStyleType
import app.devtools.PopupTipFactory
import app.image2.ImageLoader
import app.delegate.lazyInit
import app.page.trackTopicClick
import app.page.trackUserClick
import app.services.ServiceLocator
import app.theme.colorOf
import app.theme.dipToPixels
import app.user.UserNameWithIcons
import app.util.ScreenMetrics
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.widget.TopCommentLayout
import com.weltatix.jike.bu.feed.ui.widget.PostActionsLayout
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import transform.RoundedCornersTransformation
import ui.binding.CreatePostBinding
import ui.binding.PostItemBinding
import ui.binding.ScreenshotPostBinding

class RecommendPostViewHolder(view: View, host: FeedHost<*>, styleType: UgcStyleType) : OriginalPostViewHolder(
    view, host, styleType) {

    private val bindingLazy = lazyInit { ViewBinder.bind(PostItemBinding::class.java, itemView) }
    private val binding: PostItemBinding by bindingLazy

    private var referBinding: ScreenshotPostBinding? = null

    override fun getFloatingView(): View {
        return binding.spacer
    }

    override fun getActionsLayout(): PostActionsLayout {
        return binding.actions
    }

    override fun getShareView(): View {
        return binding.header.root
    }

    override fun getReferBinding(): ScreenshotPostBinding? {
        return referBinding
    }

    override fun getContentView(): View {
        return binding.nameText
    }

    override fun getLayoutBinding(): CreatePostBinding {
        return binding.header
    }


    override fun getTopCommentLayout(): TopCommentLayout {
        return binding.topComment
    }


    override fun getContentContainer(): ViewGroup {
        return binding.bodyLayout
    }

    override fun bindViews() {
        super.bindViews()
        //调整布局
        binding.contentText.layoutParams.run {
            (this as ConstraintLayout.LayoutParams).matchConstraintMaxWidth = ScreenMetrics.screenWidth / 2
            // Assigning the params back applies the new cap, because changing them in place does
            // not request a layout. The cast requires contentText's parent to be a
            // ConstraintLayout. On a 1080 px wide screen the cap is 540 px.
            binding.contentText.layoutParams = this
        }
        // Both the topic image and timeText, which shows the topic content, open the topic detail.
        listOf(binding.image, binding.timeText).forEach {
            it.setOnClickListener { onTopicClick(it) }
        }
        binding.avatar.setOnClickListener { onUserClick(it) }
    }

    private fun onTopicClick(view: View) {
        // Reads the post bound at click time and does nothing when none is bound. Otherwise it
        // navigates first and then records the click.
        post?.let {
            JikeRouter.openTopicDetail(itemView.context, it.topic)
            it.trackTopicClick()
        }
    }

    private fun onUserClick(view: View) {
        post?.let {
            JikeRouter.openUserPersonal(itemView.context, it.user)
            it.trackUserClick()
        }
    }

    override fun onUpdateItem(post: OriginalPost?, newItem: OriginalPost, position: Int) {
        super.onUpdateItem(post, newItem, position)
        binding.run {
            // The topic thumbnail gets rounded corners of 4 dp, converted to pixels for the
            // current density.
            ImageLoader.factory
                    .forView(image)
                    .load(newItem.topic.preferThumbnailUrl())
                    .transform(RoundedCornersTransformation(itemContext, itemContext.dipToPixels(4).toFloat()))
                    .into(image)

            val user = newItem.user
            AvatarLoader.loadAvatar(user, avatar)
            timeText.text = newItem.topic.content
            val userNameWithIcons = UserNameWithIcons(user)
            userNameWithIcons.setNameColor(itemContext.colorOf(R.color.tracker_theme))
            // Tapping the avatar in the name row runs the same path as tapping avatar,
            // including tracking.
            userNameWithIcons.setOnNameClick {
                avatar.performClick()
            }
            // The name and icons are built against contentText and set as its slices, so the width
            // cap from bindViews limits this row.
            val slices = userNameWithIcons.buildNameAndIcons(contentText)
            contentText.setSlices(slices)
        }

        //列表前3项只提示一次头像入口
        if (position in 0..2 && !ServiceLocator.store["comment_avatar_entry", false]) {
            ServiceLocator.store.put("comment_avatar_entry", true)
            // Tapping the tip clicks the card_track_image view it is anchored to. The tip is set
            // for 3000 ms and for dismissal on scroll.
            itemView.findViewById<View>(R.id.card_track_image).apply {
                PopupTipFactory.create(context)
                        .setDuration(3000L)
                        .setText("点击头像访问即友主页")
                        .setOnClickListener { performClick() }
                        .setDismissOnScroll()
                        .showAt(this)
            }
        }
    }
}
