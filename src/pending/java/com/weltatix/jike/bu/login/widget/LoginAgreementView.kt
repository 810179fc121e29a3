/*
 * Shows the login consent row: a checkbox plus sliced text whose two bracketed titles link to the
 * agreement and privacy page URLs from the app manifest. Callers read agreed to learn whether the
 * checkbox is ticked.
 */
package com.weltatix.jike.bu.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.weltatix.jike.R
import com.weltatix.jike.databinding.LoginAgreementBinding
import com.weltatix.jike.global.AppManifest
import com.weltatix.jike.view.widget.UrlSpan
import io.belvinor.android.sdk.ktx.content.contextColor
import io.belvinor.android.widget.slicetext.Slice

class LoginAgreementView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attr, defStyleAttr) {

    /**
     * Passing this as the parent attaches the binding's views to this LinearLayout during property
     * initialization, before init runs.
     */
    private val binding: LoginAgreementBinding = LoginAgreementBinding.inflate(LayoutInflater.from(context), this)

    val agreed: Boolean
        get() = binding.checkbox.isChecked

    init {
        // Both URLs are read once at construction and share the link colour, so later manifest
        // changes do not reach an existing view.
        val agreement = UrlSpan(AppManifest.manifestInstance().base.pageUrls.jikeAgreement, context.contextColor(R.color.link_text_color), false)
        val policy = UrlSpan(AppManifest.manifestInstance().base.pageUrls.jikePrivacy, context.contextColor(R.color.link_text_color), false)
        binding.agreement.setSlices(
            listOf(
                Slice("我已阅读并同意"),
                Slice("《用户协议》", agreement),
                Slice("和"),
                Slice("《隐私协议》", policy)
            )
        )
    }
}
