/*
 * Edit text that turns mentions and hashtags into colored spans and keeps the cursor and deletions
 * from splitting them. Every text change goes through HighlightTextWatcher. It cancels the pending
 * highlight request and starts a mention pick when a single '@' is typed. A deletion that lands at
 * a span's end deletes the whole span; any other change asks HighlightRepository for entities.
 * Spans whose text no longer matches are then dropped. fetchHighlights swaps matched text for the
 * returned replacements and spans each one, and replacingText stops those edits from starting
 * another fetch. Streams end when the view detaches from the window.
 */
package com.weltatix.jike.component.input.highlight

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.weltatix.jike.component.input.R
import com.weltatix.jike.library.data.server.meta.user.User
import io.reactivex.Single
import app.highlight.HighlightRepository
import app.highlight.HighlightSpan
import app.highlight.MentionTriggers
import app.highlight.PlainHighlightSpan
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import listener.TextWatcherAdapter
import app.limit.AppConfig
import app.theme.getColor
import io.belvinor.android.sdk.ktx.res.useAttrs as useViewAttrs
import app.util.KeyboardUtils
import app.util.SignalHolder

class HighlightEditText : AppCompatEditText {

    /**
     * Default tint, replaced by the highlight_color attribute when that is set to anything other
     * than -1.
     */
    private var highlightColor: Int = getColor(context, R.color.tint_jikeBlue)

    /**
     * 用来 mention search 的 user provider
     */
    var mentionTargetProvider: (() -> Single<User>?)? = null

    /**
     * Triggered on detach; streams composed with its takeUntilTransformer stop then.
     */
    private val disposables = SignalHolder()

    /**
     * Pending entity fetch, disposed at the start of every text change so only the latest text
     * gets highlighted.
     */
    private var highlightRequest: Disposable? = null

    private val textWatcher = HighlightTextWatcher(this)

    /**
     * True while fetchHighlights rewrites the text, so the text changes it causes don't start
     * another fetch.
     */
    private var replacingText = false

    /**
     * Text as of the previous change; a shorter current text is treated as a deletion.
     */
    private var lastText = text.toString()

    /**
     * Overwritten from AppConfig in initAttributes; setMentionEnabled can change it afterwards.
     */
    private var mentionEnabled = true

    private var hashTagEnabled = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    private fun clearDisposables() = disposables.trigger()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearDisposables()
    }

    fun setMentionEnabled(enabled: Boolean) {
        mentionEnabled = enabled
    }

    fun setHashTagEnabled(enabled: Boolean) {
        hashTagEnabled = enabled
    }

    override fun getText(): Editable {
        return super.getText()!!
    }

    private fun applyMentionSpan(start: Int, end: Int, isMention: Boolean) {
        if (end - start <= 2) {
            throw IllegalArgumentException("Mention string format must be '@xxx ' ")
        }
        val mentionStr = text.subSequence(start + 1, end - 1).toString()
        if (end > start) {
            text.setSpan(if (isMention) PlainHighlightSpan(mentionStr, highlightColor) else HighlightSpan(mentionStr, highlightColor), start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * if cursor in a mention span area, move cursor in a place near mention start or end point.
     * the span deletion should be handled in HighlightTextWatcher.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // A collapsed cursor inside a span snaps to the nearer edge, the far edge counting the
        // trailing space. For a span 0..4, spanEnd is 5 and the midpoint 2, so a cursor at 3 moves
        // to 5 and one at 1 moves to 0.
        if (selStart == selEnd) {
            val span = text.getSpans(selStart, selStart, HighlightSpan::class.java)?.firstOrNull()
            if (span != null) {
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span) + 1
                val newSelStart = if (selStart >= (spanStart + spanEnd) / 2) spanEnd else spanStart
                if (newSelStart != selStart) {
                    // setSelection reports the new position through its own selection change, so
                    // the old one is not passed on.
                    super.setSelection(newSelStart)
                    return
                }
            }
        } else {

            // A range is widened so neither end falls inside a span: the start moves back to the
            // span's start, and the end moves forward past its trailing space.
            val startSpan = text.getSpans(selStart, selStart, HighlightSpan::class.java)?.firstOrNull()
            val newSelStart = if (startSpan != null && text.getSpanEnd(startSpan) > selStart) {
                text.getSpanStart(startSpan)
            } else {
                selStart
            }

            val endSpan = text.getSpans(selEnd, selEnd, HighlightSpan::class.java)?.firstOrNull()
            val newSelEnd = if (endSpan != null && text.getSpanStart(endSpan) < selEnd) {
                text.getSpanEnd(endSpan) + 1
            } else {
                selEnd
            }

            if (newSelStart != selStart || newSelEnd != selEnd) {
                super.setSelection(newSelStart, newSelEnd)
                return
            }
        }

        super.onSelectionChanged(selStart, selEnd)
    }

    /**
     * Drops every span whose text plus the following character no longer reads as a trigger, the
     * span's name and a space, e.g. after a letter inside it was edited or its trailing space
     * removed.
     */
    private fun removeStaleSpans() {
        val content = text
        val spans = content.getSpans(0, content.length, HighlightSpan::class.java)
        spans.forEach {
            val stale = !isMentionAt(
                    content.getSpanStart(it),
                    content.getSpanEnd(it) + 1,
                    it.text
            )
            if (stale) content.removeSpan(it)
        }
    }

    private fun isMentionAt(start: Int, end: Int, mentionWithoutSign: String): Boolean {
        // When the span reaches the end of the text there is no trailing space, so it never counts
        // as a mention.
        if (text.length >= end) {
            val mention = MentionTriggers.triggers.map { it + mentionWithoutSign + " " }
            if (mention.contains(text.subSequence(start, end).toString())) return true
        }
        return false
    }

    private fun initAttributes(attrs: AttributeSet?) {
        useViewAttrs(attrs, R.styleable.HighlightEditText) {
            val color = getColor(R.styleable.HighlightEditText_highlight_color, -1)
            if (color != -1) {
                highlightColor = color
            }
        }

        addTextChangedListener(textWatcher)

        // Read after the listener is attached and overrides the default true.
        mentionEnabled = !AppConfig.get().base.mention.disabled
    }

    /**
     * Asks mentionTargetProvider for a user and, on the main thread, reopens the keyboard and
     * inserts the user's screen name plus a space at the cursor. Does nothing when mentions are
     * off or when the provider is null or returns null.
     */
    @SuppressLint("CheckResult")
    private fun searchMentions() {
        if (!mentionEnabled) return
        mentionTargetProvider?.invoke()
                ?.map { it.screenName() }
                ?.compose(disposables.takeUntilTransformer())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSuccess { KeyboardUtils.showKeyboardDelayed(this) }
                ?.subscribe {
                    text.insert(selectionStart, "$it ")
                }
    }

    /**
     * Sends the whole text to HighlightRepository and, for each returned (mention, replacement)
     * pair, replaces every occurrence and spans the replacement; one starting with '#' gets a
     * PlainHighlightSpan. Blank text and calls during a rewrite are skipped, and empty results or
     * errors leave the text unchanged.
     */
    private fun fetchHighlights() {
        if (text.isBlank() || replacingText) return
        highlightRequest = HighlightRepository
                .fetchEntities(text.toString(), mentionEnabled, hashTagEnabled)
                .compose(disposables.takeUntilTransformer())
                .map { it.data }
                .filter { it.isNotEmpty() }
                .subscribe({ mentions ->
                    replacingText = true
                    mentions.forEach { (mention, replacement) ->
                        with(text) {
                            var startIndex = this.indexOf(mention)
                            while (startIndex != -1) {
                                val endIndex = startIndex + mention.length
                                if (endIndex <= text.length) {
                                    text.replace(startIndex, endIndex, replacement)
                                    val newEndIndex = startIndex + replacement.length
                                    applyMentionSpan(startIndex, newEndIndex, replacement.startsWith('#'))
                                    // Searching resumes after the inserted replacement, so it is
                                    // not matched again.
                                    startIndex = indexOf(mention, newEndIndex)
                                }
                            }
                        }
                    }
                    replacingText = false
                }, { })
    }

    class HighlightTextWatcher(private val editText: HighlightEditText) : TextWatcherAdapter {

        override fun afterTextChanged(editable: Editable) {
            super.afterTextChanged(editable)
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            super.beforeTextChanged(charSequence, start, count, after)
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            editText.highlightRequest?.dispose()

            // Only a single typed '@' opens the mention pick; an '@' pasted inside longer text
            // does not.
            if (count == 1) {
                if (charSequence[start] == '@') {
                    editText.searchMentions()
                }
            }

            if (editText.lastText.length > editText.text.length) { // text deleted

                // Checks the character just before the cursor. For "@bob " with span 0..4,
                // deleting the space leaves the cursor at 4, so originalStart is 4 - 3 - 1 = 0 and
                // 0..4 is deleted.
                val delStart = editText.selectionStart - 1
                val delEnd = editText.selectionStart
                if (delStart >= 0) {
                    val span = editText.text.getSpans(delStart, delEnd, HighlightSpan::class.java).lastOrNull()
                    if (span != null) {
                        val originalStart = Math.max(editText.selectionStart - span.text.length - 1, 0)
                        val originalEnd = editText.selectionStart
                        editText.text.removeSpan(span)
                        editText.text.delete(originalStart, originalEnd)
                        // Posted so the cursor is placed after this change callback has finished.
                        editText.post(Runnable {
                            editText.setSelection(originalStart)
                        })
                    }
                }

            } else {
                editText.fetchHighlights()
            }

            // Runs after either branch, including the nested calls caused by fetchHighlights' own
            // replacements.
            editText.removeStaleSpans()

            editText.lastText = editText.text.toString()
        }
    }
}
