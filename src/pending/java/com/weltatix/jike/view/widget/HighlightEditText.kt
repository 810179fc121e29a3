/*
 * An edit text that colors mentions and hashtags written as a trigger character, a name and a
 * trailing space. requestHighlight sends the whole text to HighlightApi, and for each returned
 * key/value pair it replaces every occurrence of the key with the value. Each replaced value is
 * then marked through applyMentionSpan. onSelectionChanged keeps the cursor and any selection from
 * landing inside a span. removeInvalidSpans drops spans whose text no longer reads as a trigger,
 * the name and a space. The replacing flag is shared between the replacement loop and
 * requestHighlight.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.weltatix.jike.R
import com.weltatix.jike.business.mention.MentionUserPicker
import com.weltatix.jike.core.util.ToastHelper
import com.weltatix.jike.global.AppConfigs
import com.weltatix.jike.network.api.HighlightApi
import com.weltatix.jike.util.RxLifecycleHelper
import io.belvinor.android.sdk.ktx.res.color
import io.belvinor.android.sdk.ktx.res.useAttrs
import h.b.m0.b_2

/**
 * 带有高亮显示功能的输入框
 *
 */
class HighlightEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /**
     * Defaults to R.color.text_highlight; initAttributes may override it from the layout.
     */
    private var highlightColor: Int = context.color(R.color.text_highlight)

    private val rxHelper = RxLifecycleHelper()
    private var lastText: String = text.toString()
    private var highlightDisposable: b_2? = null
    /**
     * True only while the replacement lambda edits the text, so requestHighlight returns early
     * during those edits.
     */
    private var replacing = false

    private var mentionEnabled = true
    private var hashTagEnabled = true

    private val textWatcher = HighlightTextWatcher(this)

    init {
        initAttributes(attrs)
    }

    private fun releaseResources() {
        rxHelper.release()
    }

    private fun applyMentionSpan(start: Int, end: Int, isHashTag: Boolean) {
        require(end - start > 2) { "Mention string format must be '@xxx ' " }

        val screenName = text.substring(start + 1, end - 1)
        val span = if (isHashTag) HashTagSpan(screenName, highlightColor) else HighlightColorSpan(screenName, highlightColor)
        if (end > start) {
            text.setSpan(span, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        useAttrs(attrs, R.styleable.HighlightEditText) {
            // Color.WHITE is -1 as an Int, so an absent or white attribute keeps the default
            // color.
            val color = getColor(0, Color.WHITE)
            if (color != -1) {
                highlightColor = color
            }
        }

        addTextChangedListener(textWatcher)
        mentionEnabled = !AppConfigs.current().base.mention.disabled
    }

    private fun loadMentionUsers() {
        if (!mentionEnabled) {
            return
        }
        // The picked screen name is inserted at the cursor with a trailing space, the form
        // applyMentionSpan expects.
        MentionUserPicker.pick(context)
                .v { user -> user.screenName() }
                .g(rxHelper.bind())
                .w(h.b.l0.c.a.a())
                .i { ToastHelper.focus(this) }
                .c { name ->
                    text.insert(selectionStart, "$name ")
                }
    }

    private fun requestHighlight() {
        if (text.isNotBlank() && !replacing) {
            highlightDisposable = HighlightApi.highlight(text.toString(), mentionEnabled, hashTagEnabled)
                    .n(rxHelper.bind())
                    .n0 { it.data }
                    .Q { it.isNotEmpty() }
                    .c {
                        replacing = true
                        // 用返回的高亮文本替换原文中对应的内容
                        for ((key, value) in it) {
                            // After each replacement the search resumes past the inserted value,
                            // so a value containing its key is not matched again; values starting
                            // with '#' get a HashTagSpan.
                            var index = text.indexOf(key, 0)
                            while (index != -1) {
                                val lastIndex = index + key.length
                                if (lastIndex <= text.length) {
                                    text.replace(index, lastIndex, value)
                                    val end = index + value.length
                                    applyMentionSpan(index, end, value.startsWith('#'))
                                    index = text.indexOf(key, end)
                                }
                            }
                        }
                        replacing = false
                    }

        }
    }

    private fun isValidMention(start: Int, end: Int, screenName: String): Boolean {
        if (text.length < end) {
            return false
        }
        // 检测是否是一个存在的 mention
        val userSuffix = triggerChars.map { "$it$screenName " }
        return userSuffix.contains(text.substring(start, end))
    }

    private fun removeInvalidSpans() {
        // This lookup also returns HashTagSpan instances, so both kinds are checked.
        text.getSpans(0, text.length, HighlightColorSpan::class.java)
                .filter { span -> !isValidMention(text.getSpanStart(span), text.getSpanEnd(span) + 1, span.text) }
                .forEach { span -> text.removeSpan(span) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseResources()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (selStart == selEnd) {
            // selection is a cursor
            val span = text.getSpans(selStart, selStart, HighlightColorSpan::class.java)?.firstOrNull()
            if (span != null) {
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span) + 1
                var start = if (selStart >= (spanStart + spanEnd) / 2) spanEnd else spanStart
                if (start != selStart) {
                    // blocked the change and re-trigger onSelectionChanged
                    super.setSelection(start)
                    return
                }
            }
        } else {
            // selection is a range
            val startSpan = text.getSpans(selStart, selStart, HighlightColorSpan::class.java)?.firstOrNull()
            var start = if (startSpan != null && text.getSpanEnd(startSpan) > selStart) text.getSpanStart(startSpan) else selStart

            val endSpan = text.getSpans(selEnd, selEnd, HighlightColorSpan::class.java)?.firstOrNull()
            val end = if (endSpan != null && text.getSpanStart(endSpan) < selEnd) text.getSpanEnd(endSpan) + 1 else selEnd

            if (start != selStart || end != selEnd) {
                // blocked the change and re-trigger onSelectionChanged
                super.setSelection(start, end)
                return
            }
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    fun setHashTagEnabled(enabled: Boolean) {
        hashTagEnabled = enabled
    }

    fun setMentionEnabled(enabled: Boolean) {
        mentionEnabled = enabled
    }

    override fun getText(): Editable {
        // Callers use text without null checks; a null from the superclass throws here.
        return super.getText()!!
    }

    open class HighlightColorSpan(val text: String, private val color: Int) : ForegroundColorSpan(color)

    class HashTagSpan(text: String, color: Int) : HighlightColorSpan(text, color)

    companion object {
        private val triggerChars = listOf('@', '#')
    }
}
