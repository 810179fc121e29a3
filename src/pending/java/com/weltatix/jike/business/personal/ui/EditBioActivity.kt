/*
 * Edits the user's bio. readExtras takes the current bio and a hint from the intent, and initViews
 * fills the field, hands it to WordCounter and moves the counter and tips with the keyboard. Save
 * rejects text of more than six lines and sends trimmed text through AccountApi.updateProfile only
 * when it differs from the original, returning it as "data" with RESULT_OK. Back asks for
 * confirmation when the field differs from the normalized original.
 */
package com.weltatix.jike.business.personal.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import butterknife.BindView
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.KeyboardUtils
import com.weltatix.jike.core.util.MessageExtParser
import com.weltatix.jike.core.util.SdkUtils
import com.weltatix.jike.ktx.common.compatColor
import com.weltatix.jike.model.api.AccountApi
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.view.keyboard.KeyboardObserver
import com.weltatix.jike.view.keyboard.KeyboardObserver.KeyboardListener
import com.weltatix.jike.widget.counter.WordCounter

class EditBioActivity : RgActivity() {

    companion object

    @BindView
    lateinit var etInput: EditText
    @BindView
    lateinit var tvRemainCount: TextView
    @BindView
    lateinit var tvSave: TextView
    @BindView
    lateinit var tvBioTips: TextView

    /**
     * Null when the intent has no "content" extra; both save and back compare against it.
     */
    private var originalBio: String? = null
    private var inputHint: String? = null

    override fun layoutId(): Int {
        return R.layout.activity_input
    }

    override fun readExtras(intent: Intent): Boolean {
        originalBio = intent.getStringExtra("content")
        inputHint = intent.getStringExtra("inputHint")
        return true
    }

    override fun initViews() {
        super.initViews()
        originalBio?.let {
            etInput.setText(it)
            // Puts the cursor at the end, so a 12-character bio gives selection 12.
            etInput.setSelection(it.length)
        }
        inputHint?.let { etInput.setHint(it) }

        // Limit of 50, with TextSanitizer passed as the callback.
        WordCounter.setup(etInput, 50, tvRemainCount, TextSanitizer)

        if (SdkUtils.isApiLevel(26) || SdkUtils.isApiLevel(27)) {
            etInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        KeyboardObserver(this).setListener(object : KeyboardListener {
            override fun onKeyboardToggle(isOpen: Boolean, height: Int) {
                // An open keyboard of height 800 sets both bottom margins to 800; closing resets
                // them to 0.
                tvRemainCount.updateLayoutParams<RelativeLayout.LayoutParams> { bottomMargin = if (isOpen) height else 0 }
                tvBioTips.updateLayoutParams<RelativeLayout.LayoutParams> { bottomMargin = if (isOpen) height else 0 }
            }
        })
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tvSave.setTextColor(compatColor(R.color.jike_text_dark_gray))
        tvSave.text = getString(R.string.save)
        b_2.c(tvSave).e {
            KeyboardUtils.hideKeyboard(etInput)
            // lineCount counts laid-out lines, so wrapped lines count toward the six.
            if (etInput.lineCount > 6) {
                ToastUtil.show("签名不能超过6行哦")
                return@e
            }
            val newBio = etInput.text.toString().trim()
            // The comparison uses trimmed text, so adding only trailing spaces finishes without a
            // request.
            if (originalBio != newBio) {
                AccountApi.updateProfile("bio", newBio)
                        .b { _: Any ->
                            setResult(Activity.RESULT_OK, Intent().putExtra("data", newBio))
                            finish()
                            Unit
                        }.m()
            } else {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        val sanitizedOriginal = MessageExtParser.normalize(originalBio)
        // Here the field is compared untrimmed, so trailing spaces still trigger the discard
        // prompt.
        if (sanitizedOriginal != etInput.text.toString()) {
            ActivityUtils.confirmDiscard(this)
        } else {
            super.onBackPressed()
        }
    }

    // Replaces the edited text in place whenever the formatter changes it.
    private object TextSanitizer : ArgsCallback<Editable> {
        override fun call(editable: Editable) {
            val text = CountFormatter.format(editable.toString())
            // Replacing only when the output differs avoids rewriting the Editable, and re-firing
            // its watchers, for text that is already formatted.
            if (text != editable.toString()) editable.replace(0, editable.length, text)
        }
    }
}
