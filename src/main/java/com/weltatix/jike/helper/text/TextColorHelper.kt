package com.weltatix.jike.helper.text

import android.widget.TextView
import androidx.annotation.ColorRes

/** A text view and the colour that its links take (CountFormatter.applyStyle). */
class TextColorHelper(val textView: TextView, @ColorRes val linkColor: Int)
