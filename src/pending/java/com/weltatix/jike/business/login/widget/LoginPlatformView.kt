/*
 * Provides a frame layout showing one login platform entry. It inflates its layout and attaches
 * default tracking on construction; bindPlatform then sets the label and a sized icon.
 */
package com.weltatix.jike.business.login.widget

import android.content.Context
import android.util.AttributeSet

import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.core.util.ViewUtil
import com.weltatix.jike.ktx.common.bindTextStyle
import com.weltatix.jike.widget.track.DefaultTrackConfig
import com.weltatix.jike.widget.track.track

import kotlinx.android.synthetic.main.layout_login_single_platform.view.*

class LoginPlatformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DaFrameLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating first makes tvPlatform exist before bindPlatform is called.
        ViewUtil.inflate(R.layout.layout_login_single_platform, this)
        track(DefaultTrackConfig())
    }

    fun bindPlatform(text: String, iconRes: Int, iconWidth: Int, iconHeight: Int) {
        bindTextStyle(tvPlatform, iconRes, iconWidth, iconHeight)
        tvPlatform.text = text
    }


}
