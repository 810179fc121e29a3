/*
 * Builds the header above a question's answer list and fills it from a Question. The init block
 * binds the views, makes the collect icon visible, gives the comments title a gray background and
 * hides it. bind(question) fills the collect state, answer count, author slices and time, title,
 * content, pictures, topic tags and message area, and wires the navigation and analytics actions.
 * The check classes wrap the visibility conditions that are passed to visibleWhen.
 * setCommentsTitleVisible is the only place that shows the comments title again after init hides
 * it.
 */
package com.weltatix.jike.business.question.ui.presenter

import android.content.Context
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.collection.CollectionHelper
import com.weltatix.jike.business.feed.ui.card.post.presenter.UgcMessagePresenter
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout
import com.weltatix.jike.business.question.ui.widget.FlowPictureLayout
import com.weltatix.jike.business.user.UserSliceBuilder
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.data.server.meta.type.message.Question
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.visibleWhen
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.widget.effect.AlphaAnimationListener
import com.weltatix.jike.widget.effect.TrackingHelper
import com.weltatix.jike.widget.view.ConvertView
import com.weltatix.jike.widget.view.badge.BadgeImageView
import io.belvinor.android.widget.slicetext.SliceTextView
import io.reactivex.c.f

class QuestionDetailHeaderPresenter(context: Context) {

    @BindView(R.id.iv_collect)
    lateinit var ivCollect: ConvertView
    @BindView(R.id.tv_question_title)
    lateinit var tvQuestionTitle: TextView
    @BindView(R.id.ctv_content)
    lateinit var ctQuestionContent: CollapseTextView
    @BindView(R.id.lay_pictures)
    lateinit var layPicture: FlowPictureLayout
    @BindView(R.id.lay_topic_tag)
    lateinit var layTopicTag: TopicTagLayout

    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: BadgeImageView
    @BindView(R.id.tv_subtitle)
    lateinit var tvSubtitle: TextView
    @BindView(R.id.stv_username)
    lateinit var stvUsername: SliceTextView

    @BindView(R.id.tv_order_title)
    lateinit var tvOrderTitle: TextView
    @BindView(R.id.tv_order)
    lateinit var tvOrder: TextView
    @BindView(R.id.lay_comments_title)
    lateinit var layCommentsTitle: View
    /**
     * Inflated without a parent and declared before init so that ButterKnife has a root to bind
     * against.
     */
    val rootView = ViewInflater.inflate(context, R.layout.layout_question_detail_header)


    init {
        ButterKnife.bind(this, rootView)
        ivCollect.visibility = View.VISIBLE
        layCommentsTitle.setBackgroundColor(context.color(R.color.jike_background_gray))
        // The comments title stays hidden until setCommentsTitleVisible(true) is called.
        layCommentsTitle.visibility = View.GONE
    }

    fun bind(question: Question) {
        bindCollect(question)

        // A count of 0 gives "全部回答"; a count of 7 gives "7个回答".
        tvOrderTitle.text = if (question.answerCount == 0) "全部回答" else "${question.answerCount}个回答"

        val user = question.user
        // The first slice gets a dark gray color, and tapping a name slice forwards to the
        // avatar's click.
        stvUsername.setSlices(UserSliceBuilder(user).apply {
            firstSliceTextColor(stvUsername.context.color(R.color.jike_text_dark_gray))
            registerClickCallback {
                ivAvatar.performClick()
            }
        }.build(stvUsername))
        tvSubtitle.text = question.createdAt.toDisplayText()

        tvQuestionTitle.text = question.title

        // The content view is shown only when question.hasContent() is true.
        ctQuestionContent.visibleWhen(ContentPresentCheck(question))
        // Questions with pictures get the tighter limits (3, 2) instead of (5, 4).
        ctQuestionContent.setMaxLineCount(if (question.hasPic()) 3 else 5, if (question.hasPic()) 2 else 4)
        ctQuestionContent.setHost(rootView, question)

        AvatarLoader.load(user, ivAvatar)

        layPicture.visibleWhen(PicturesPresentCheck(question))
        // The URLs are passed even when the layout is hidden, so the picture data always follows
        // the current question.
        layPicture.setData(question.pictures.map { it.picUrl })
        // Each tapped picture is marked as not local and tied to the question before the picture
        // viewer opens.
        layPicture.onClickPic = {
            it.isLocal = false
            it.setMessage(question)
            Navigator.openPicture(layPicture.context, it)
        }

        // The shared UGC message presenter renders into the same root in preview mode.
        UgcMessagePresenter(rootView).bind(question, preview = true)

        b_2.c(ivAvatar).e(f<Any> {
            Navigator.openUser(ivAvatar.context, question.user)
            Analytics.track(question, "view_user")
        })
        // Tapping the subtitle reuses the avatar's action: it opens the profile and tracks
        // "view_user".
        b_2.c(tvSubtitle).e(f<Any> {
            ivAvatar.performClick()
        })

        layTopicTag.setData(question.topic)
        // Opens the tapped topic and records "view_topic" against the question.
        layTopicTag.setClickCallback {
            Navigator.openTopic(layTopicTag.context, it)
            Analytics.track(question, "view_topic")
        }
    }

    private fun bindCollect(question: Question) {
        // Repeats the init setting, so every bind leaves the collect icon visible.
        ivCollect.visibility = View.VISIBLE
        CollectionHelper.bindState(question, ivCollect)
        b_2.c(ivCollect).e(f<Any> {
            // Inside this SAM lambda, this refers to the enclosing presenter, and that presenter
            // is what toggle receives.
            CollectionHelper.toggle(question, ivCollect, null, this)
        })
        TrackingHelper.attach(ivCollect, AlphaAnimationListener())
    }

    fun setCommentsTitleVisible(visible: Boolean) {
        // The flag is wrapped in CommentsTitleVisibleCheck, because visibleWhen takes a condition
        // function rather than a Boolean.
        layCommentsTitle.visibleWhen(CommentsTitleVisibleCheck(visible))
    }

}
