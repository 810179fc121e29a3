/*
 * Shows a quoted UgcMessage, or the text of an older message or personal update, as a card inside
 * a ReferLayout, using views from an inflated MediaPostBinding3. Construction reads the topic_mode
 * attribute and shrinks the layout for topic use. It then hooks clicks on the info layout to open
 * the last bound message. bind fills a ReferData from the message, switches the text, topic,
 * picture and media views, and returns a Completable that completes once the media or avatar load
 * has signalled. The plain-text paths skip ReferData and only switch between the info and deleted
 * layouts.
 */
package com.weltatix.jike.view.widget.refer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject
import ui.binding.MediaPostBinding3
import com.weltatix.jike.R
import com.weltatix.jike.data.message.MessageDto
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout
import com.weltatix.jike.view.widget.SingleMultiMediaLayout
import app.core.JikeRouter
import app.image2.ImageLoader
import app.share2.ReferData
import app.share2.ReferDataBuilder
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getDimen
import io.belvinor.android.sdk.ktx.res.useAttrs
import app.util.ViewBinder
import view.takeIfVisible
import view.visibleOrGone

/**
 * 用于引用 UgcMessage
 * */
class MessageReferLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ReferLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the binding's views become children of this layout
     * during construction.
     */
    private val binding: MediaPostBinding3 = ViewBinder.inflate(MediaPostBinding3::class.java, this.context, this, true)

    private val layGradual: GradualLinearLayout get() = binding.infoLayout
    private val layTopicContent: View get() = binding.actionsLayout
    private val layDeleted: View get() = binding.imageContainer
    private val ivPic: ImageView get() = binding.image
    private val tvContent: TextView get() = binding.nameText
    private val tvTopicContent: TextView get() = binding.contentText

    private val layPic: View get() = binding.mediaContainer
    private val layMedia: SingleMultiMediaLayout get() = binding.mediaLayout

    /**
     * Set by each bind call and read only when a click opens the message.
     */
    private var message: UgcMessage? = null
    private var topicMode = false
    /**
     * Runs after the router call, and only when a click actually opened a message.
     */
    private var action: (() -> Any?)? = null

    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // default background
        ShapeBackgrounds.fillBuilderWithColor(R.color.white)
            .withShadowRadiusDimen(R.dimen.rgRadiusSmall)
            .applyTo(this)

        // The attribute defaults to false, so layouts that don't set topic_mode keep the full
        // card.
        useAttrs(attrs, R.styleable.MessageReferLayout) {
            topicMode = getBoolean(R.styleable.MessageReferLayout_topic_mode, false)
        }

        // In the layout editor, construction stops here, so the topic adjustments and the click
        // subscription are skipped.
        if (isInEditMode) {
            return
        }

        // topic mode 下，调整 layout 来适配
        if (topicMode) {
            // hide topic content layout
            layTopicContent.visibleOrGone { false }
            // The existing params are changed in place, giving a 40 by 40 dp picture before the
            // first layout pass.
            layPic.layoutParams.apply {
                width = context.dipToPx(40F)
                height = context.dipToPx(40F)
            }
            // set content text size
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            // set line spacing extra
            tvContent.setLineSpacing(context.getDimen(R.dimen.content_line_spacing_extra).toFloat(), 1F)
            // set left & right padding
            layGradual.setPadding(context.dipToPx(7F), layGradual.paddingTop, context.dipToPx(7F), layGradual.paddingBottom)
            (layPic.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = context.dipToPx(8F)
        }

        if (!clickable) {
            layGradual.release()
        }

        // Clicks always reach openMessage, which checks clickable itself, so a later setClickable
        // change still takes effect.
        layGradual.clicks()
            .doOnNext { openMessage() }
            .subscribe()
    }

    /** The older cards' quote of a message or post in its older data form: its text, or the deleted state. */
    fun bindData(message: MessageDto?, deleted: Boolean) = bindText(message?.content, deleted)

    fun bindData(personalUpdate: PersonalUpdateDto?, deleted: Boolean) = bindText(personalUpdate?.content, deleted)

    /** The UGC card's quoted target: the target as a refer, or the deleted state. */
    fun bindTarget(target: UgcMessage?, deleted: Boolean) {
        // The returned Completable is subscribed to and then discarded, so the caller cannot wait
        // for image loading.
        if (deleted) bindText(null, true) else bind(target, false).subscribe()
    }

    /**
     * No ReferData is built here, so the picture, media and topic views keep whatever a previous
     * bind left.
     */
    private fun bindText(content: String?, deleted: Boolean) {
        layGradual.visibleOrGone { !deleted }
        layDeleted.visibleOrGone { deleted }
        tvContent.text = content
    }

    @SuppressLint("SetTextI18n")
    override fun bind(message: UgcMessage?, canDelete: Boolean): Completable {
        this.message = message

        // A null message leaves ReferData at its defaults, so the card is bound from an empty
        // refer.
        val data = ReferData().apply {
            if (message != null) {
                ReferDataBuilder.fillReferData(message, canDelete, this)
            }
        }
        // The info and deleted layouts are switched in opposite directions by the same showMedia
        // flag.
        layGradual.visibleOrGone { !data.showMedia }
        layDeleted.visibleOrGone { data.showMedia }

        tvContent.text = data.quoteText

        // 只有非 topic 的引用才显示
        if (layTopicContent.takeIfVisible { !data.topicContent.isNullOrEmpty() && !topicMode } != null) {
            tvTopicContent.text = data.topicContent
        }

        // The result starts as already complete, so with no media and no user the returned
        // Completable completes at once.
        var completable = Completable.complete()
        val subject = CompletableSubject.create()
        // A missing mediaFilter counts as false, just like a filter that declines the message.
        val mediaLoaded = data.mediaFilter?.invoke(layMedia, subject) == true
        // Media takes priority: if it is shown, the avatar is not loaded and the picture is
        // hidden.
        val picLoaded = if (mediaLoaded) {
            completable = completable.mergeWith(subject)
            false
        } else {
            val user = data.user
            if (user != null) {
                // Completed from the image loader callback, so the returned Completable waits for
                // the avatar request to finish.
                val avatarSubject = CompletableSubject.create()
                ImageLoader.forView(this)
                    .load(user.avatarImage?.preferSmallUrl())
                    .setCallback { avatarSubject.onComplete() }
                    .into(ivPic)
                completable = completable.mergeWith(avatarSubject)
                true
            } else {
                false
            }
        }
        // At most one of the picture and media views ends up visible, because picLoaded is false
        // whenever mediaLoaded is true.
        ivPic.visibility = if (picLoaded) View.VISIBLE else View.GONE
        layMedia.visibility = if (mediaLoaded) View.VISIBLE else View.GONE

        return completable
    }

    override fun setClickAction(action: () -> Any?) {
        this.action = action
    }

    private fun openMessage() {
        // Nothing happens unless the layout is clickable and a non-null message has been bound.
        message.takeIf { clickable }
            ?.let {
                JikeRouter.openMessage(context, it)
                action?.invoke()
            }
    }
}
