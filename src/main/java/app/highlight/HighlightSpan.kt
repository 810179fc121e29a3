/*
 * Text color span that also keeps the text it highlights.
 */
package app.highlight

import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

open class HighlightSpan(val text: String, @ColorInt private val color: Int) : ForegroundColorSpan(color)
