/*
 * Base class for phone-number login inputs. It binds the country-code label and exposes the
 * country code and the typed phone number. The block attached to the label builds an intent for
 * CountryCodeFragment, and its callback copies the returned bundle's "data" string into the label.
 */
package com.weltatix.jike.bu.login.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.weltatix.jike.R
import com.weltatix.jike.bu.login.ui.CountryCodeFragment
import com.weltatix.jike.core.util.ContextUtils
import com.weltatix.jike.global.Navigator

abstract class PhoneLoginView : LoginInputView {

    protected var tvCountryCode: TextView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {

        // This lookup runs after the super constructor, so the layout the subclass inflates must
        // contain tv_country_code.
        tvCountryCode = findViewById(R.id.tv_country_code)
        f.g.a.c.a.b(tvCountryCode).c {
            // The host context must resolve to an AppCompatActivity, or the non-null cast throws.
            val activity = ContextUtils.findActivity(this.context) as AppCompatActivity
            g.a.a.d.a(activity).c(Navigator.createFragmentIntent(this.context, CountryCodeFragment::class.java))
                    .n { bundle -> tvCountryCode.text = bundle.getString("data") }
                    .a()
        }
    }

    var countryCode: String
        get() = tvCountryCode.text.toString()
        set(code) {
            // An empty code is ignored, so the label keeps its current value.
            if (code.isNotEmpty()) {
                tvCountryCode.text = code
            }
        }

    /**
     * Spaces are stripped, so a formatted "138 0013 8000" yields "13800138000".
     */
    val phone: String
        get() = etUp?.text.toString().replace(" ", "")

}
