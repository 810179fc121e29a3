/*
 * Shows one story in a list: onBind loads the picture's thumbnail with rounded corners, the user's
 * avatar and screen name, and logs a view event. A click anywhere on the item opens that user's
 * page and logs a click event. The click listener is set up once in onInit and reads the holder's
 * current item at click time, so it acts on the story bound last.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.fragment.story

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.weltatix.jike.base.list.holder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.track.AnalyticsLogger
import com.weltatix.jike.image.avatar.AvatarLoader
import com.weltatix.jike.widget.transform.CornerRadiusTransform

import com.jakewharton.rxbinding3.view.clicks

class TopicStoryViewHolder(v: View, host: RecyclerHost<*>)
    : BaseViewHolder<Story>(v, host) {

    @BindView
    lateinit var ivPic: ImageView
    @BindView
    lateinit var ivAvatar: ImageView
    @BindView
    lateinit var tvUsername: TextView

    override fun onInit() {
        super.onInit()
        itemView.clicks()
                .subscribe { onUserClick() }
    }

    private fun onUserClick() {
        // Does nothing when no story is bound or the story has no user, so then there is neither
        // navigation nor click logging.
        item?.user?.let {
            Navigator.openUserPage(itemView.context, it)
            AnalyticsLogger.from(item)
                    .click("story_wall_click")
                    .withItem(item)
                    .send()
        }
    }

    override fun onBind(oldItem: Story?, newItem: Story, position: Int) {
        GlideRequests.with(itemView)
                .load(newItem.picture?.preferThumbnailUrl())
                .transform(CornerRadiusTransform(itemView.context))
                .into(ivPic)
        AvatarLoader.load(newItem.user, ivAvatar)
        tvUsername.text = newItem.user.screenName()
        // Sent on every bind, including a rebind of the same story, so one story can log several
        // views.
        AnalyticsLogger.from(newItem)
                .view("story_wall_view")
                .withItem(newItem)
                .send()
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }
}
