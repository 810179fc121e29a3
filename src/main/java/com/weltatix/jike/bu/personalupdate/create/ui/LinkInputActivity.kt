/*
 * Lets the user type, paste or scan a link, and returns the first link found in the text as the
 * "url" extra of an OK result. An Rx stream on the input toggles the clear and scan buttons and
 * the add label's color as the text empties or fills. When the launch intent's "data" flag is set
 * and the clipboard holds a link, a popup offers to fill that link in and closes on the next edit.
 */
package com.weltatix.jike.bu.personalupdate.create.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.delegate.createLazy
import app.devtools.PopupTipFactory
import app.rxlifecycle.bindObservable
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import app.shape.ShapeBackgrounds
import app.theme.getColor
import app.toast.ToastAlert
import app.util.ClipboardHelper
import app.util.KeyboardUtils
import app.util.StatusBarUtils
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.util.TextFormatter
import com.weltatix.jike.view.widget.popuptip.PopupTip
import java.util.Locale
import scan2.ScanHelper
import ui.binding.InputBarBinding

class LinkInputActivity : RgActivity() {
    private var shouldPrefill = false
    /**
     * Binds lazily to the first child of the content view; the first access must come after the
     * layout is set, or the !! throws.
     */
    private val binding by createLazy {
        ViewBinder.bind(
            InputBarBinding::class.java,
            (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!
        )
    }

    private val inputEditText: EditText
        get() = binding.input
    private val closeInputButton: View
        get() = binding.imageA
    private val navCloseView: View
        get() = binding.imageB
    private val scanView: View
        get() = binding.imageC
    private val inputLayout: View
        get() = binding.container
    private val popupAnchor: View
        get() = binding.spacer
    private val addView: TextView
        get() = binding.label

    override fun initWindow() {
        super.initWindow()
        StatusBarUtils.applyContentPadding(this)
    }

    override fun initViews() {
        super.initViews()

        ShapeBackgrounds.fillBuilderWithColor(R.color.dynamic_background_02)
            .withMaxShadowRadius()
            .applyTo(inputLayout)

        navCloseView.setOnClickListener { finish() }
        addView.setOnClickListener {
            val link = inputEditText.text.toString()
            // Empty input does nothing; otherwise only the matched part of the text is returned,
            // so any words around the link are dropped.
            if (!TextUtils.isEmpty(link)) {
                val matcher = ClipboardHelper.linkPattern().matcher(link)
                if (matcher.find()) {
                    val result = Intent()
                    result.putExtra("url", matcher.group(0))
                    setResult(RESULT_OK, result)
                    finish()
                } else {
                    ToastAlert.showStyled(this, "")
                }
            }
        }
        // Maps each edit to whether the field is empty, tied to the activity lifecycle through
        // bindObservable.
        inputEditText.afterTextChangeEvents()
                .map { it.editable.isNullOrEmpty() }
            .bindObservable(activity)
            .subscribe {
                // Empty field: clear button hidden, scan shown, add label greyed; any text
                // reverses all three.
                closeInputButton.visibility = if (it) View.GONE else View.VISIBLE
                scanView.visibility = if (it) View.VISIBLE else View.GONE
                addView.setTextColor(getColor(this, if (it) R.color.disabled else R.color.primary_blue))
            }
        closeInputButton.setOnClickListener { inputEditText.setText("") }

        // First link match in the clipboard text, or null when there is none.
        val copiedLink = ClipboardHelper.linkPattern().matcher(ClipboardHelper.text()).let { if (it.find()) it.group() else null }
        if (shouldPrefill && !TextUtils.isEmpty(copiedLink)) {
            val popupTip: PopupTip = PopupTipFactory.create(this, R.style.PopupTipMenuStyle)
                    .setText(TextFormatter.ellipsize(String.format(Locale.CHINA, "最近复制过的链接\n%s", copiedLink), 25, 25))
                    .setOnClickListener {
                        inputEditText.setText(copiedLink)
                        inputEditText.setSelection(copiedLink!!.length)
                    }
                    .setDuration(3000L)
                    .showAt(popupAnchor)
            // Any edit dismisses the tip, including the fill done by the popup's own click.
            inputEditText.afterTextChangeEvents().bindObservable(activity).subscribe { popupTip.dismiss() }
        }
        KeyboardUtils.showKeyboardDelayed(inputEditText)
        scanView.setOnClickListener {
            // A scan result replaces the text and moves the cursor to its end; scan errors are
            // ignored.
            ScanHelper.requestScanResult(activity).bindObservable(activity).subscribe({
                inputEditText.setText(it)
                inputEditText.setSelection(it.length)
            }, { })
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_link_input
    override fun shouldObserveKeyboard(): Boolean = true

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(this)
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // Read from the boolean extra "data", which defaults to false; initViews only sees the
        // value if this runs first.
        shouldPrefill = intent.getBooleanExtra("data", false)
        return super.isValidIntent(intent)
    }
}
