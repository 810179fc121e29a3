package com.weltatix.jike.business.main.explore.viewholder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.b.Analytics
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout
import com.weltatix.jike.business.sso.a.ShortcutSwitch
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.data.client.ability.Trackable
import com.weltatix.jike.data.server.meta.explore.PostCard
import com.weltatix.jike.data.server.meta.explore.ShareableCard
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.a.EventBus
import com.weltatix.jike.ktx.common.takeIfPresent
import com.weltatix.jike.ui.b.AvatarLoader
import com.weltatix.jike.ui.b.AvatarOptions
import com.weltatix.jike.widget.view.ViewStyler

abstract class BasePostCardViewHolder<T : PostCard>(view: View, host: RecyclerHost<*>) : BaseCardViewHolder<T>(view, host) {

    @BindView
    lateinit var layUserInfo: View
    @BindView
    lateinit var ivAvatar: ImageView
    @BindView
    lateinit var tvUsername: TextView
    @BindView
    lateinit var ivShare: ImageView
    @BindView
    lateinit var tvContent: TextView
    @BindView
    lateinit var tvDistance: TextView
    @BindView
    lateinit var tvTime: TextView
    @BindView
    lateinit var topicTagLayout: TopicTagLayout

    override fun bindClickListeners() {
        super.bindClickListeners()
        b_2.c(itemView).e {
            Navigator.openMessage(context(), currentItem().originalPost)
            // The cast to Trackable throws ClassCastException unless the concrete card type
            // implements Trackable. The same holds for the user and topic handlers below.
            Analytics.track(currentItem() as Trackable, "view_original_post")
            notifyItemClick()
        }
        b_2.c(layUserInfo).e {
            val user = currentItem().originalPost.user
            Navigator.openUser(context(), user)
            Analytics.track(currentItem() as Trackable, "view_user")
        }
        topicTagLayout.setClickCallback {
            Navigator.openTopic(context(), it)
            Analytics.track(currentItem() as Trackable, "view_topic")
        }
        b_2.c(ivShare).e {
            // The share payload describes the wrapped post as content and the card itself as
            // target. The context must unwrap to an Activity, and the card must be a
            // ShareableCard.
            Navigator.shareCard(ActivityUtil.unwrap(context()) as Activity, currentItem() as ShareableCard,
                    mapOf("content_type" to currentItem().originalPost.type(),
                            "content_id" to currentItem().originalPost.id(),
                            "target_id" to currentItem().id(),
                            "target_type" to currentItem().type()))
        }
        // This handler shares the original post as a message instead of the card, then posts
        // ShortcutSwitch on the event bus.
        b_2.g(ivShare).e {
            Navigator.shareMessage(context(), currentItem().originalPost, null)
            EventBus.post(ShortcutSwitch())
        }

        // The distance badge style does not depend on the item, so it is set alongside the
        // listeners rather than in bindData.
        ViewStyler.solid(R.color.yellow).cornerRadius(4f).applyTo(tvDistance)
    }

    /**
     * Only item is read here; card is ignored.
     */
    override fun bindData(card: T, item: T, position: Int) {
        val originalPost = item.originalPost
        tvContent.text = originalPost.content
        tvTime.text = originalPost.createdAt.humanize()

        // setData runs only when the post has a topic.
        topicTagLayout.takeIfPresent { originalPost.hasTopic() }?.apply {
            val topic = originalPost.topic
            setData(topic)
        }

        val user = originalPost.user
        AvatarLoader.load(user, ivAvatar, AvatarOptions.defaults().standard().build())
        tvUsername.text = user.screenName()

        // The distance text is assigned only when item.distance is non-null and non-empty.
        tvDistance.takeIfPresent { item.distance.isNullOrEmpty().not() }?.apply {
            text = item.distance
        }
    }
}
