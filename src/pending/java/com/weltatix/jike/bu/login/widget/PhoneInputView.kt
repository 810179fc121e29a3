/*
 * Phone-only entry form: the action button runs the phone check and calls actionClick if it
 * passes, and iv_clear empties the phone field.
 */
package com.weltatix.jike.bu.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.R

class PhoneInputView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0)
    : PhoneLoginView(context, attr, defStyleAttr) {

    private lateinit var ivClear: View

    override fun layoutId(): Int = R.layout.view_phone_input

    override fun onActionPerformed() {
        etUp?.run {
            LoginInputHelper.formatPhone(tvCountryCode, this, { actionClick() }, null)
        }
    }

    override fun setupView(attr: AttributeSet?) {
        // Assigned in setupView because the base init calls it after inflating the layout.
        ivClear = findViewById<View>(R.id.iv_clear).apply { setOnClickListener { etUp?.setText("") } }
    }
}
