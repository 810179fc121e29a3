/*
 * Builds a clickable login-platform entry. Construction inflates view_login_platform into this
 * FrameLayout and attaches touch feedback, and setPlatformText later fills the tvPlatform label
 * with its text and drawables.
 */
package com.weltatix.jike.bu.login.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.weltatix.jike.R
import com.weltatix.jike.core.util.ViewInflater
import cn.TouchFeedback
import cn.TouchFeedbackConfig
import io.belvinor.android.sdk.ktx.view.setDrawables

class LoginPlatformView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        ViewInflater.inflate(R.layout.view_login_platform, this)
        TouchFeedback.attach(this, TouchFeedbackConfig())
    }

    /**
     * Each call looks tvPlatform up again by id instead of caching it, so it relies on the
     * inflated layout containing that TextView.
     */
    fun setPlatformText(text: String, @DrawableRes left: Int, @DrawableRes top: Int, @DrawableRes right: Int) {
        findViewById<TextView>(R.id.tvPlatform).setDrawables(left, top, right)
        findViewById<TextView>(R.id.tvPlatform).text = text
    }
}
