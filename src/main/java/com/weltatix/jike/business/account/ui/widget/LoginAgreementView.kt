/*
 * Shows a consent line made of plain and linked text slices, plus a checkbox. Tapping anywhere on
 * the view toggles the checkbox, and getAgreed reports its current state.
 */
package com.weltatix.jike.business.account.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.weltatix.jike.library.utils.R
import app.limit.AppConfig
import account.binding.LayoutAgreementViewBinding
import slicetext.TextSlice
import app.uikit.LinkSpan

class LoginAgreementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutAgreementViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // In the layout editor preview AppConfig is not read, and empty URLs are used for both
        // links.
        val agreementUrl = if (isInEditMode) "" else AppConfig.instance.base.pageUrls.jikeAgreement
        val privacyUrl = if (isInEditMode) "" else AppConfig.instance.base.pageUrls.jikePrivacy

        binding.tvText.setSlices(listOf(TextSlice("我已阅读并同意"),
                TextSlice("《用户协议》", LinkSpan.create(context, agreementUrl, R.color.tint_primary)),
                TextSlice("和"),
                TextSlice("《隐私协议》", LinkSpan.create(context, privacyUrl, R.color.tint_primary)),
        ))

        // Tapping anywhere on the view toggles the checkbox, not only the box itself.
        setOnClickListener {
            binding.cbAgree.toggle()
        }
    }

    fun getAgreed(): Boolean {
        // Agreement is held only in the checkbox state and nothing else stores it.
        return binding.cbAgree.isChecked
    }
}
