/*
 * Builds and fills the header shown above an answer's detail. The constructor first resolves the
 * hosting Activity, then inflates the header layout into the given group, then binds the annotated
 * views with ButterKnife. bind(answer) then sets the question title or a deleted notice, the
 * author's avatar, name, time and follow button, and wires the actions for the avatar, the user
 * row and the view-all-answers link. The lateinit view fields exist only after the init block
 * runs, so nothing may touch them before construction finishes.
 */
package com.weltatix.jike.business.question.ui.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.question.ui.QuestionDetailActivity
import com.weltatix.jike.business.user.UserSliceBuilder
import com.weltatix.jike.core.activity.ActivityStack
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.data.server.meta.type.message.Answer
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.visibleWhenOrNull
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.ui.presenter.FollowPresenter
import com.weltatix.jike.view.widget.FollowButton
import com.weltatix.jike.widget.view.badge.BadgeImageView
import io.belvinor.android.widget.slicetext.SliceTextView
import io.reactivex.c.f

class AnswerDetailHeaderPresenter(group: ViewGroup) {

    /**
     * Resolved from the group's context and declared before rootView, because inflation uses this
     * activity.
     */
    private val activity: Activity = ActivityUtil.findActivity(group.context)

    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: BadgeImageView
    @BindView(R.id.tv_subtitle)
    lateinit var tvSubtitle: TextView
    @BindView(R.id.stv_username)
    lateinit var stvUsername: SliceTextView
    @BindView(R.id.fb_follow)
    lateinit var followButton: FollowButton
    @BindView(R.id.tv_question)
    lateinit var tvQuestion: TextView
    @BindView(R.id.tv_view_all_answer)
    lateinit var tvViewAllAnswer: TextView
    @BindView(R.id.lay_user_info)
    lateinit var layUserInfo: View

    /**
     * Declared before the init block so that it is already inflated when ButterKnife binds against
     * it.
     */
    val rootView: View = ViewInflater.inflate(activity, R.layout.layout_answer_detail_header, group)

    init {
        // Fills every @BindView lateinit field from rootView; reading any of them before this
        // throws UninitializedPropertyAccessException.
        ButterKnife.bind(this, rootView)
    }

    /**
     * The lint suppression covers the literal strings that bind sets as text.
     */
    @SuppressLint("SetTextI18n")
    fun bind(answer: Answer) {
        val question = answer.question
        // A null or deleted question shows a fixed notice and hides the view-all link, and no
        // action is wired for that link.
        if (question == null || question.isDeleted()) {
            tvQuestion.text = "该问题已被删除"
            tvViewAllAnswer.visibility = View.GONE
        } else {
            tvQuestion.text = question.title
            // With answerCount 12 this reads "查看全部 12 条回答>".
            tvViewAllAnswer.text = "查看全部 ${question.answerCount} 条回答>"
            b_2.c(tvViewAllAnswer).e(f<Any> {
                // Go back instead of opening the question again when it is the previous page
                ActivityStack.ActivityStackHolder.instance().previousOf(activity).takeIf { it is QuestionDetailActivity }?.let {
                    activity.onBackPressed()
                } ?: Navigator.openQuestion(tvViewAllAnswer.context, question.id)
            })
        }

        val user = answer.user
        AvatarLoader.load(user, ivAvatar)
        stvUsername.setTag(R.id.slice_text_root_view, layUserInfo)
        stvUsername.setSlices(UserSliceBuilder(user)
                .build(stvUsername))
        tvSubtitle.text = answer.createdAt.toDisplayText()

        // FollowPresenter is built only when visibleWhenOrNull yields the button; its condition is
        // false when the answer's author is the current account.
        followButton.visibleWhenOrNull { !AccountManager.instance().isSelf(user) }?.run {
            FollowPresenter(this, user)
        }

        // Opens the author's profile and records "view_user" against the answer.
        b_2.c(ivAvatar).e(f<Any> {
            Navigator.openUser(activity, user)
            Analytics.track(answer, "view_user")
        })
        b_2.c(layUserInfo).e(f<Any> {
            // Forwards to the avatar, so the user-info row runs whatever click handling the avatar
            // has.
            ivAvatar.performClick()
        })

    }
}
