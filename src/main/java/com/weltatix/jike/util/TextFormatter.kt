/*
 * Formats text for display: counts, durations, ellipsized strings and blank checks.
 * `highlightMatches` splits text by a regex and styles each match through `appendHighlighted`.
 * Each match gets a plain colour span or a clickable `LinkSpan` that reports the display text and
 * full URL to the option's click callback.
 */
package com.weltatix.jike.util

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.view.View
import highlight.HighlightOption
import app.feed3.LinkSpan
import java.util.Locale
import java.util.regex.Pattern

object TextFormatter {

    private fun appendHighlighted(builder: SpannableStringBuilder, s: String, option: HighlightOption) {
        var str = s
        // In host-only mode the visible text becomes the URL's host, while clicks still receive
        // the full URL.
        if (option.showHostOnly) {
            val host = Uri.parse(s).host
            // A loopback host is appended as raw, unstyled text and gets no span.
            if ("127.0.0.1" == host) {
                builder.append(s)
                return
            }
            // The string must parse to a URI with a host here, or `!!` throws
            // `NullPointerException`.
            str = host!!

            //strip www prefix
            if (str.lowercase(Locale.getDefault()).startsWith("www.")) {
                str = str.substring(4, str.length)
            }
        }

        val linkSpan: CharacterStyle = if (option.foregroundOnly)
            ForegroundColorSpan(option.color)
        else
            createClickableSpan(str, s, option)

        val start = builder.length
        builder.append(str)
        // An empty string gets no span, which avoids a zero-length span range.
        if (str.isNotEmpty()) {
            builder.setSpan(linkSpan, start, start + str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    @JvmStatic
    fun formatCount(count: Int, padded: Boolean): String {
        // Examples: 0 with padding gives four spaces, 0 without gives "0", 9999 gives "9999", and
        // 12345 gives "1.2万".
        var formatted =
            if (count <= 0) {
                if (padded) "    " else "0"
            } else if (count < 10000) {
                count.toString()
            } else {
                String.format(Locale.US, "%.1f万", count / 10000f)
            }

        if (padded) {
            // Right-pads with spaces up to four characters, so 7 becomes "7   ". Longer strings
            // are left unchanged.
            for (i in formatted.length until 4)
                formatted = String.format(Locale.US, "%s ", formatted)
        }

        return formatted
    }

    @JvmStatic
    fun formatCompactLong(count: Long): String {
        // 1,000,000 itself is still printed in full, and only larger values collapse to "100万+".
        return if (count <= 1000000L) count.toString() else "100万+"
    }

    @JvmStatic
    fun ellipsize(s: String?, maxLength: Int, endIndex: Int): String {
        s?.let {
            // `endIndex` must not exceed the string length. For example, "abcdef" with max 4 and
            // end 3 gives "abc...".
            return if (it.length > maxLength) String.format(Locale.US, "%s...", it.substring(0, endIndex)) else it
        }
        return ""
    }

    private fun createClickableSpan(host: String, url: String, option: HighlightOption): LinkSpan {
        return object : LinkSpan(url, option.color, option.underline) {
            override fun onSpanClick(widget: View) {
                super.onSpanClick(widget)
                option.onClick?.accept(host, url)
            }
        }
    }

    @JvmStatic
    fun highlightMatches(option: HighlightOption, text: String, p: Pattern): SpannableStringBuilder? {
        val builder = SpannableStringBuilder()
        val m = p.matcher(text)
        // Returns null when the pattern occurs nowhere in the text.
        if (!m.matches() && !m.find())
            return null

        // Resets the matcher so the loop below finds matches again from the start.
        m.reset()
        // Split drops trailing empty pieces, so text ending in a match still gets that match after
        // its last piece.
        val ss = p.split(text)

        if (ss.isNotEmpty()) {
            for (s in ss) {
                builder.append(s)
                if (m.find()) {
                    appendHighlighted(builder, m.group(0) ?: "", option)
                }
            }
        } else {
            appendHighlighted(builder, text, option)
        }
        return builder
    }

    @JvmStatic
    fun formatDuration(millis: Long): String {
        // Example: 125000 ms gives "02:05", and 6,000,000 ms reaches 100 minutes, giving "100:00"
        // without minute padding.
        val second = millis / 1000
        val remainder = second % 60
        val minute = second / 60
        val fmt = if (minute >= 100) "%d:%02d" else "%02d:%02d"
        return String.format(Locale.US, fmt, minute, remainder)
    }

    @JvmStatic
    fun isBlankText(s: String?): Boolean {
        // Trims characters at or below a space from both ends. Null, empty, or all-control and
        // all-space input counts as blank.
        if (!TextUtils.isEmpty(s)) {
            var startIndex = 0
            var endIndex = s!!.length - 1
            var startFound = false
            while (startIndex <= endIndex) {
                val index = if (startFound) endIndex else startIndex
                val match = s[index] <= ' '
                if (!startFound) {
                    if (!match) startFound = true else startIndex += 1
                } else {
                    if (!match) break
                    endIndex -= 1
                }
            }
            return s.subSequence(startIndex, endIndex + 1).toString().isEmpty()
        }
        return true
    }

    @JvmStatic
    fun stripBlankLines(bio: String): String {
        val trimmedBio = bio.takeIf { it.isNotEmpty() }
        // Deletes each line made only of whitespace together with its line break. For example,
        // "a\n\n b" becomes "a\n b", and an empty string is returned as is.
        return trimmedBio?.replace("(?m)^\\s*\$(\\n|\\r\\n)".toRegex(), "") ?: bio
    }
}
