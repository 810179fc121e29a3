/*
 * Shows a question card with its author, title, background image and a horizontally scrolling
 * strip of answers. bindListeners wires up navigation, sharing and analytics, and its handlers
 * read item at click time. bindItem fills the views, loads the background and fetches answers,
 * which showAnswers pushes into the shared AnswerBulletUpdater. The strip scrolls only while the
 * card is visible: onVisible and onInvisible start and stop it, and showAnswers starts it only if
 * the card is already visible.
 */
package com.weltatix.jike.business.main.explore.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.main.explore.bullet.AnswerBulletUpdater
import com.weltatix.jike.business.main.explore.widget.HorizontalBulletLayout
import com.weltatix.jike.business.main.ui.topicdetail.CornerTransform
import com.weltatix.jike.business.sso.event.ShortcutSwitch
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.data.server.meta.explore.QuestionCard
import com.weltatix.jike.data.server.meta.type.message.Answer
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.ktx.common.colorOf
import com.weltatix.jike.ktx.common.replaceAll
import com.weltatix.jike.ktx.common.waitUntil
import com.weltatix.jike.model.api.QuestionApi
import com.weltatix.jike.track.analytics
import com.weltatix.jike.ui.avatar.AvatarLoader
import com.weltatix.jike.ui.avatar.AvatarOptions
import com.weltatix.jike.widget.feedback.AlphaAnimationListener
import com.weltatix.jike.widget.feedback.TrackingHelper
import com.weltatix.jike.widget.view.ViewStyler
import com.weltatix.jike.widget.view.badge.BadgeImageView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class QuestionCardViewHolder(view: View, host: RecyclerHost<*>) : BaseCardViewHolder<QuestionCard>(view, host) {

    @BindView(R.id.ivBackground)
    lateinit var ivBackground: ImageView
    @BindView(R.id.tvAction)
    lateinit var tvAction: TextView
    @BindView(R.id.tvDescription)
    lateinit var tvDescription: TextView
    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView
    @BindView(R.id.tvSubtitle)
    lateinit var tvSubtitle: TextView
    @BindView(R.id.layBullet)
    lateinit var layBullet: HorizontalBulletLayout
    @BindView(R.id.ivAvatar)
    lateinit var ivAvatar: BadgeImageView
    @BindView(R.id.tvUsername)
    lateinit var tvUsername: TextView
    @BindView(R.id.ivShare)
    lateinit var ivShare: View
    /**
     * Handed to layBullet in bindListeners; showAnswers replaces its answer list.
     */
    private val bulletUpdater = AnswerBulletUpdater()
    /**
     * Holds the answer fetch for the currently bound question, so that a rebind can cancel it.
     */
    private var answersDisposable: Disposable? = null

    override fun bindListeners() {
        super.bindListeners()

        // Gives the action button a white background with 18-unit corners and attaches
        // TrackingHelper's appearance tracking with an alpha listener.
        ViewStyler.style(R.color.jike_background_white).corners(18f).applyTo(tvAction)
        TrackingHelper.trackAppearance(tvAction, AlphaAnimationListener())
        // Taps on the avatar and the username share one handler that opens the question author's
        // profile.
        Observable.merge(RxView.clicks(ivAvatar), RxView.clicks(tvUsername))
                .subscribe {
                    Navigator.startUser(context(), item.question.user)
                    analytics(item, "view_user")
                }

        // A tap anywhere on the card or on its action button opens the question by id.
        Observable.merge(RxView.clicks(itemView), RxView.clicks(tvAction))
                .subscribe {
                    Navigator.startQuestion(context(), item.question.id())
                    onItemClicked()
                    analytics(item, "view_question")
                }

        layBullet.setUpdater(bulletUpdater)
        // Taps on answers in the strip are reported with the answer's id and type.
        bulletUpdater.setOnAnswerClick {
            analytics(item, "view_answer",
                    "content_id", it.id(),
                    "content_type", it.type()
            )
        }
        // The share dialog gets the question as content and the card as target.
        RxView.clicks(ivShare).subscribe {
            val activity = ActivityUtil.activity(context())
            Navigator.showDialog(activity, item,
                    mapOf("content_type" to item.question.type(),
                            "content_id" to item.question.id(),
                            "target_id" to item.id(),
                            "target_type" to item.type()))
        }

        // A long press on share passes the question to operateShortcut and then posts a
        // ShortcutSwitch event.
        RxView.longClicks(ivShare).subscribe {
            Navigator.operateShortcut(context(), item.question, null)
            EventBus.post(ShortcutSwitch())
        }

    }

    override fun bindItem(oldItem: QuestionCard?, item: QuestionCard, index: Int) {
        tvAction.text = item.jumpButtonText
        tvDescription.text = item.description
        item.question.user.apply {
            AvatarLoader.load(this, ivAvatar, AvatarOptions.create().noPlaceholder().build())
            tvUsername.text = screenName()
        }
        tvTitle.text = item.question.title
        tvSubtitle.text = item.question.content

        // Stays false when the card has no backgroundPicUrl or when into returns null; in either
        // case the solid color below is applied.
        var done = false
        val backgroundUrl = item.backgroundPicUrl
        if (backgroundUrl != null) {
            GlideApp.with(context()).load(backgroundUrl).d()
            val request = GlideApp.with(context())
                    .asBitmap()
                    .load(backgroundUrl)
                    .placeholder(R.color.image_placeholder)
                    .transforms(CornerTransform(30))
                    .t()
            if (request.into(ivBackground) != null) {
                done = true
            }
        }
        // Solid color when no background picture is loaded
        if (!done) {
            ivBackground.setBackgroundColor(context().colorOf(R.color.green))
        }

        // Disposing the previous fetch stops a late response for an earlier question from filling
        // the strip of a recycled holder.
        answersDisposable?.dispose()
        answersDisposable = QuestionApi.fetchAnswers(item.question.id())
                .subscribe { showAnswers(it) }

    }


    private fun showAnswers(answers: List<Answer>) {
        bulletUpdater.answers.replaceAll(answers)
        layBullet.waitUntil { answers.isNotEmpty() }
        // Scrolling starts here only when the card is visible; otherwise onVisible starts it
        // later.
        if (isVisibleToUser) {
            layBullet.startScrolling()
        }
    }


    /**
     * Paired with onInvisible, so the strip scrolls only while the card is on screen.
     */
    override fun onVisible() {
        layBullet.startScrolling()
    }

    override fun onInvisible() {
        layBullet.stopScrolling()
    }


}
