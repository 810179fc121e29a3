/*
 * Screen for entering a link and returning it to the caller as the "url" extra with RESULT_OK.
 * Text can come from typing, from a scan, or from a clipboard hint popup. The popup is shown only
 * when the launching intent asks for it and the clipboard holds a match. Most click and text
 * subscriptions are tied to the activity through bind(activity()). The keyboard is shown when
 * views are set up and hidden on pause.
 */
package com.weltatix.jike.business.personalupdate.create.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.weltatix.jike.R
import com.weltatix.jike.business.scan.helper.ScanHelper
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.ClipboardUtils
import com.weltatix.jike.core.util.KeyboardUtils
import com.weltatix.jike.helper.CountFormatter
import com.weltatix.jike.helper.LinkPatterns
import com.weltatix.jike.helper.ViewUtils
import com.weltatix.jike.helper.bind
import com.weltatix.jike.ktx.common.setVisibleIf
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.widget.view.ViewStyler
import com.weltatix.jike.widget.view.popuptip.PopupTip
import java.util.Locale

/**
 * Description：输入链接
 */
class LinkInputActivity : RgActivity() {

    override fun isInputPage(): Boolean {
        return true
    }

    @BindView(R.id.popup_tip_anchor)
    lateinit var popupAnchor: View
    @BindView(R.id.iv_nav_close)
    lateinit var ivNavClose: View
    @BindView(R.id.tv_add)
    lateinit var tvAdd: View
    @BindView(R.id.lay_input)
    lateinit var layInput: View
    @BindView(R.id.et_input)
    lateinit var etInput: EditText
    @BindView(R.id.iv_close_input)
    lateinit var ivCloseInput: View
    @BindView(R.id.iv_scan)
    lateinit var ivScan: View

    override fun layoutResId() = R.layout.activity_link_input

    override fun pageName() = "CREATE_ORIGINAL_POST_ADD_LINK"

    /**
     * Filled from the boolean "data" extra and false when that extra is absent.
     */
    private var showPasteHint = false

    override fun parseIntent(intent: Intent): Boolean {
        showPasteHint = intent.getBooleanExtra("data", false)
        return super.parseIntent(intent)
    }

    override fun setupViews() {
        super.setupViews()

        ViewStyler.solid(R.color.jike_background_gray).radius(8f).applyTo(layInput)

        RxView.clicks(ivNavClose)
                .bind(activity())
                .subscribe {
                    finish()
                }
        RxView.clicks(tvAdd)
                .bind(activity())
                .subscribe {
                    // Empty input is ignored without any message.
                    val input = etInput.text.toString()
                    if (!TextUtils.isEmpty(input)) {
                        // find() searches the whole input, and group(0) is the full match, so any
                        // text around the link is dropped from the result.
                        val matcher = LinkPatterns.URL.matcher(input)
                        if (matcher.find()) {
                            val result = Intent()
                            result.putExtra("url", matcher.group(0))
                            setResult(Activity.RESULT_OK, result)
                            finish()
                        } else {
                            // Shown when the input is not empty but contains no match for
                            // LinkPatterns.URL.
                            ToastUtil.show("请输入合法链接")
                        }
                    }

                }
        // RxBinding's text-change stream emits the current text on subscribe, so the clear button
        // gets its initial visibility at once. The button is visible only while the input holds
        // text.
        RxTextView.afterTextChangeEvents(etInput)
                .map { it.editable().isNullOrEmpty() }
                .bind(activity())
                .subscribe { isEmpty ->
                    ivCloseInput.setVisibleIf {
                        !isEmpty
                    }
                }
        RxView.clicks(ivCloseInput).bind(activity()).subscribe {
            etInput.setText("")
        }

        // The clipboard is read on every setup, but the popup needs both the flag and a non-empty
        // link.
        val link = ClipboardUtils.getClipboardLink(LinkPatterns.URL)
        if (showPasteHint && !TextUtils.isEmpty(link)) {
            val popupTip = PopupTip.create(this, R.style.PopupTipStyle_BelowAnchor)
            val rawMsg = String.format(Locale.CHINA, "最近复制过的链接\n%s", link)
            val showPopup = popupTip
                    .setMessage(CountFormatter.ellipsize(rawMsg, 25, 25))
                    .setAction {
                        // Tapping the hint fills the input with the copied link and moves the
                        // caret to its end. link!! cannot fail here because the isEmpty check
                        // above rejects null.
                        etInput.setText(link)
                        etInput.setSelection(link!!.length)
                    }
            showPopup.show(popupAnchor)
            // The popup closes after 3000 ms or at the first edit, whichever comes first.
            // skipInitialValue keeps the subscription's initial emission from closing it
            // immediately.
            delay(Runnable { showPopup.dismiss() }, 3000)
            RxTextView.afterTextChangeEvents(etInput)
                    .skipInitialValue()
                    .bind(activity())
                    .subscribe { showPopup.dismiss() }
        }

        KeyboardUtils.showKeyboard(etInput)

        // Each scan result replaces the whole input and puts the caret after it.
        RxView.clicks(ivScan).subscribe {
            ScanHelper.scan(activity())
                    .subscribe {
                        etInput.setText(it)
                        etInput.setSelection(it.length)
                    }
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(this)
    }

    override fun setupStatusBar() {
        super.setupStatusBar()
        // Applied after the default status bar setup, so the transparent style takes effect last.
        ViewUtils.setTransparentStatusBar(this)
    }
}
