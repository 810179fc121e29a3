/*
 * A post-composing editor that inflates its editor, bar and containers through a view binding,
 * fills optional slots from XML attributes and wires keyboard, text and image-paste listeners at
 * construction. Whether sending is allowed comes from three flags (lock, attachment, text), and
 * refreshSendButton redraws the send button after each flag change. Clicks travel from the send
 * button through onSendClicked into the subject made by observeSendable, which filters them and
 * emits the editor text. A send button only exists after bindSendButton or setupSend, and clicks
 * reach observers only after observeSendable has been called.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import com.weltatix.jike.R
import com.weltatix.jike.component.input.highlight.HighlightEditText
import app.limit.AppConfig
import ui.binding.EditorListBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.input.CharLimitWatcher
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import app.init.ServiceRegistry
import app.share10.ShareHost
import app.shape.ShapeBackgrounds
import app.util.ViewBinder
import app.theme.dimen
import app.util.KeyboardUtils
import app.util.onKeyboardVisibilityChanged
import app.theme.color
import app.theme.dipToPx
import io.belvinor.android.sdk.ktx.res.useAttrs

class CreatePostLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: EditorListBinding =
        ViewBinder.inflate(EditorListBinding::class.java, context, this, true)

    private val layContent: View get() = binding.linearLayout
    private val layExtraContainer: FrameLayout get() = binding.frameSecond

    private val layOptionContainer: FrameLayout get() = binding.frameFirst

    private val scrollView: View get() = binding.scrollContent

    private val viewStubAboveBar: ViewStub get() = binding.viewStub

    /**
     * Before the bar is laid out its height is 0, so the dimension resource stands in until a real
     * height exists.
     */
    val barHeight: Int
        get() = when {
            layBar.height > 0 -> layBar.height
            else -> context.dimen(R.dimen.create_post_bar)
        }

    internal val etInput: HighlightEditText get() = binding.editorText

    val layBar: View get() = binding.containerLayout

    val content: String get() = etInput.text.toString()

    private var textCounter: CharLimitWatcher? = null
    private var sendButton: TextView? = null
    private var sendSubject: PublishSubject<Any>? = null
    private var sendLocked: Boolean = false
    private var hasAttachment: Boolean = false
    private var hasText: Boolean = false

    var onImeImageContentReceived: (Uri) -> Unit = {}

    init {
        applyAttributes(attrs)
    }

    /**
     * Does nothing until a send button is attached; otherwise it sets the background, text color
     * and enabled state from canSend together.
     */
    private fun refreshSendButton() {
        val send = sendButton ?: return
        val on = canSend()
        val background = if (on) R.color.bg_accent_button else R.color.bg_pressed_button
        val textColor = if (on) R.color.text_white_primary else R.color.gray3b3b3b_white

        send.apply {
            ShapeBackgrounds.fillBuilderWithColor(background).withMaxShadowRadius().applyTo(this)
            setTextColor(context.color(textColor))
            isEnabled = on
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Skipped in layout previews, so no attribute slots are inflated and no listeners are
        // wired there.
        if (isInEditMode) return

        useAttrs(attrs, R.styleable.CreatePostLayout) {

            // inflate options in layExtraContainer
            val optionsResId = getResourceId(R.styleable.CreatePostLayout_cpl_options, 0)
            // A resource id of 0 means the attribute is absent, so the slot stays empty.
            if (optionsResId > 0) {
                View.inflate(context, optionsResId, layExtraContainer)
            }
            // inflate right content
            val rightResId = getResourceId(R.styleable.CreatePostLayout_cpl_rightContent, 0)
            if (rightResId > 0) {
                View.inflate(context, rightResId, layOptionContainer)
            }

            // inflate viewStubAboveBar
            val resetOffsetResId =
                getResourceId(R.styleable.CreatePostLayout_cpl_aboveBar, 0)
            if (resetOffsetResId > 0) {
                // The stub's layout is swapped for the attribute's layout before inflating; this
                // runs once, from init.
                viewStubAboveBar.layoutResource = resetOffsetResId
                viewStubAboveBar.inflate()
            }

            // focus to et
            val editorFocusOnLaunch = getBoolean(R.styleable.CreatePostLayout_cpl_focusOnLaunch, false)
            if (editorFocusOnLaunch) {
                // The layout itself becomes focusable in touch mode and is offered focus before
                // its children.
                isFocusableInTouchMode = true
                descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            }
        }

        // Listeners are wired after the optional layouts are inflated.
        setupListeners()
    }

    /**
     * The lock overrides the other two flags; for example, an attachment with empty text can be
     * sent unless the lock is set.
     */
    private fun canSend() = !sendLocked && (hasAttachment || hasText)

    private fun setSendButton(view: View) {
        val send = view.findViewById<TextView>(R.id.btn_send)
        val sendable = send.clicks()
        // Each call adds a new click subscription on the button it is given.
        sendable.subscribe { onSendClicked(it) }
        sendButton = send

        // The counter is built only for the first button attached; later calls reuse it and re-run
        // bind and the limit on it.
        if (textCounter == null) {
            textCounter = CharLimitWatcher(etInput, sendButton!!, view.findViewById(R.id.tvRemainCount))
        }
        textCounter?.apply {
            bind()
            // The starting limit is the configured original-post maximum; setMaxCount can change
            // it later.
            setMaxLength(AppConfig.current().base.contentMaxLength.originalPost)
        }

        // refresh the send state
        refreshSendButton()
    }

    private fun setupListeners() {
        // shift the bar and the scroll content by the given bottom margin
        layBar.onKeyboardVisibilityChanged { bottomMargin ->
            layBar.takeIf { it.isShown }?.let { bar ->
                val barParams = bar.layoutParams as ViewGroup.MarginLayoutParams
                barParams.bottomMargin = bottomMargin
                bar.layoutParams = barParams
            }
            val scrollParams = scrollView.layoutParams as ViewGroup.MarginLayoutParams
            // The scroll content sits a fixed dimension above the keyboard margin.
            scrollParams.bottomMargin = bottomMargin + context.dimen(2131165901)
            scrollView.layoutParams = scrollParams
        }
        // Editor edits feed hasText, which can enable or disable the send button.
        etInput.afterTextChangeEvents().subscribe { textChanged(it) }
        etInput.mentionTargetProvider = {
            ServiceRegistry.requireService(ShareHost::class).loadCurrentUser(context)
        }
        // Any change in the bar's layout re-pads the content so that it stays clear of the bar.
        layBar.addOnLayoutChangeListener(::onLayBarLayoutChange)

        // setup handle image content receiver
        ViewCompat.setOnReceiveContentListener(etInput, arrayOf("image/*")) { _, payload ->
            onImageContent(this, payload)
        }
    }

    private fun onLayBarLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        layContent.setPadding(0, 0, 0, barHeight + context.dipToPx(30))
    }

    private fun onImageContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? {
        // Items with a URI count as images; when none match, the image part is null and nothing is
        // delivered.
        val (imagesContent, remainingContent) = payload.partition { isImageItem(it) }
        if (imagesContent != null) {
            // Only the first image's URI reaches the callback, even when several are pasted.
            val image = imagesContent.clip.getItemAt(0).uri
            onImeImageContentReceived(image)
        }
        // Return the items that were not handled
        return remainingContent
    }

    private fun isImageItem(item: ClipData.Item): Boolean {
        return item.uri != null
    }

    private fun onSendClicked(click: Unit) {
        // Clicks are dropped when observeSendable has not been called yet.
        sendSubject?.onNext(click)
    }

    private fun textChanged(event: TextViewAfterTextChangeEvent) {
        val hasTextNow = !event.editable.isNullOrEmpty()
        // The button is refreshed only when the text switches between empty and non-empty, not on
        // every keystroke.
        if (hasText != hasTextNow) {
            hasText = hasTextNow
            refreshSendButton()
        }
    }

    fun bindSendButton() {
        setSendButton(layOptionContainer)
    }

    fun textChanges(): Observable<String> {
        // The event emitted at subscription for the current text is skipped, so only later edits
        // come through.
        return etInput.afterTextChangeEvents().skipInitialValue().map { it.extractText() }
    }

    private fun TextViewAfterTextChangeEvent.extractText(): String = editable?.toString().orEmpty()

    fun setHint(hintText: String) {
        etInput.hint = hintText
    }

    fun setInputText(s: String?) {
        etInput.setText(s ?: "")
        // Moves the cursor to the end of the new text.
        etInput.setSelection(etInput.text.length)
    }

    fun setMaxCount(i: Int) {
        textCounter?.setMaxLength(i)
    }

    fun setLargeBottomPadding(b: Boolean) {
        val paddingDp = if (b) 120 else 60
        etInput.setPadding(0, 0, 0, context.dipToPx(paddingDp))
    }

    /**
     * With no counter attached, the count always passes.
     */
    fun checkCount(): Boolean = textCounter?.checkLimit() ?: true

    fun setSendLocked(b: Boolean) {
        sendLocked = b
        refreshSendButton()
    }

    fun setHasAttachment(a: Boolean) {
        hasAttachment = a
        refreshSendButton()
    }

    @SuppressLint("RtlHardcoded")
    fun setupSend(toolbar: Toolbar) {
        val layoutInflater = LayoutInflater.from(context)

        // Inflated against the toolbar without attaching, then added with explicit params placing
        // it at the end, vertically centered.
        val sendBtn = layoutInflater.inflate(R.layout.toolbar_send, toolbar, false)
        val layoutParams = Toolbar.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        layoutParams.rightMargin = context.dimen(R.dimen.margin_mini_second)

        toolbar.addView(sendBtn, layoutParams)

        setSendButton(sendBtn)
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(etInput)
    }

    /**
     * if [requireCheckCount] set true, event will be filter only when check count is true
     */
    fun observeSendable(requireCheckCount: Boolean): Observable<String> {
        // Each call replaces the subject, so observers from earlier calls no longer receive
        // clicks.
        val subject = PublishSubject.create<Any>()
        sendSubject = subject
        return subject
            .filter { canSend() }
            .map { etInput.text.toString() }
            .filter { requireCheckCount.not() || checkCount() }
    }
}
