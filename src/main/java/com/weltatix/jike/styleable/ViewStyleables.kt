package com.weltatix.jike.styleable

import com.weltatix.jike.R

/** Styleables that the older views read by index. */
object ViewStyleables {
    @JvmField
    val PersonalPageSocialDataLayout: IntArray = R.styleable.PersonalPageSocialDataLayout
}
