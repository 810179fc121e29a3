/*
 * Adds a country code label to the login base. Tapping the label opens a picker from
 * AccountAppLike and shows the chosen code. countryCode and phoneNumber expose the current values
 * to subclasses and callers.
 */
package com.weltatix.jike.business.account.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.account.AccountAppLike
import com.weltatix.jike.business.account.R

abstract class PhoneLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LoginInputView(context, attrs, defStyleAttr) {

    protected lateinit var tvCountryCode: TextView

    private val countryPicker = AccountAppLike.storeInstance

    init {
        // This init runs after the base constructor has finished, including setupView.
        tvCountryCode = findViewById(R.id.tv_country_code)
        tvCountryCode.setOnClickListener { onCountryCodeClick(context) }
    }

    private fun onCountryCodeClick(context: Context) {
        countryPicker.pickCountryCode(context)
            .subscribe { showCountryCode(it) }
    }

    private fun showCountryCode(text: String) {
        tvCountryCode.text = text
    }

    val countryCode: String
        get() = tvCountryCode.text.toString()

    val phoneNumber: String
        get() = etUp?.text.toString().replace(" ", "")

    fun setCountryCode(countryCode: String) {
        // An empty code is ignored, so the label keeps its current value.
        if (countryCode.isNotEmpty()) {
            tvCountryCode.text = countryCode
        }
    }
}
