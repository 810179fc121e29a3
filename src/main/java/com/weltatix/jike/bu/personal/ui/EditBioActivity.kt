/*
 * Lets the user edit the profile bio and save it through the account API. isValidIntent reads the
 * starting text and hint from the launching intent, and it must run before initViews because both
 * lateinit fields are read there. Input is capped and cleaned as the user types. Saving checks the
 * displayed line count, then either closes without a request when the trimmed text matches the
 * starting text, or updates the "bio" field, returns the new text as the "data" result, posts
 * BooleanOptions on the bus and finishes. Back with unsaved edits shows a leave-confirmation
 * dialog instead of closing.
 */
package com.weltatix.jike.bu.personal.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.api.AccountApi
import app.common.BusManager
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.util.TextFormatter
import ui.binding.FeedSearchBinding
import app.delegate.unsafeLazy
import ui.gesture.LeaveConfirmDialog
import app.personal.BooleanOptions
import app.rxlifecycle.bindObservable
import app.rxlifecycle.bindCompletable
import app.theme.getColor
import app.toast.ToastAlert
import uikit.InputLimiter
import app.util.KeyboardUtils
import app.util.NullSafe
import app.util.SdkVersion
import app.util.ViewBinder

class EditBioActivity : RgActivity() {

    /**
     * Binds the first child of the activity's content frame, so it must not be read before the
     * layout from getLayoutResId is inflated; the !! throws if that frame has no child.
     */
    private val binding: FeedSearchBinding by unsafeLazy { ViewBinder.bind(FeedSearchBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!) }
    private lateinit var content: String
    private lateinit var inputHint: String
    private lateinit var textWatcher: BioExamplePanel

    override fun getPageName() = PageName.EDIT_BIO

    override fun initViews() {
        super.initViews()
        binding.etBio.apply {
            setText(content)
            // Puts the cursor after the preset text.
            setSelection(content.length)
            hint = inputHint
            // Passes 70 as the length limit and tvCount as the counter view, with sanitizeEditable
            // as the callback that receives the editable text.
            InputLimiter.limitLength(this, 70, binding.tvCount) { sanitizeEditable(it) }
        }
        // Software layer on API 26 and 27
        if (SdkVersion.isSdkVersion(Build.VERSION_CODES.O) || SdkVersion.isSdkVersion(Build.VERSION_CODES.O_MR1)) {
            binding.etBio.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        textWatcher = BioExamplePanel(this)
    }

    override fun onBackPressed() {
        // Compares the raw text without trimming, so adding only a trailing space still counts as
        // a change and brings up the dialog.
        val isContentChanged = NullSafe.stringOrEmpty(content) != binding.etBio.text.toString()
        when {
            isContentChanged -> LeaveConfirmDialog.show(this)
            else -> super.onBackPressed()
        }
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // content: 个人签名
        // inputHint: 提示文案
        content = intent.getStringExtra("content") ?: ""
        inputHint = intent.getStringExtra("inputHint") ?: ""
        return true
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.layAppbarRightText.tvToolbarAction.run {
            setTextColor(getColor(this@EditBioActivity, R.color.red_selector))
            text = getString(R.string.save)
            clicks().bindObservable(activity).subscribe { saveBio() }
        }
    }

    private fun saveBio() {
        KeyboardUtils.hideSoftInput(binding.etBio)

        val maxLineCount = 6
        val lineCount = binding.etBio.lineCount
        // lineCount counts laid-out lines, wrapped ones included, so seven displayed lines show
        // the toast and keep the screen open.
        if (lineCount > maxLineCount) {
            ToastAlert.showStyled(this, "签名不能超过${maxLineCount}行哦")
            return
        }

        val bioStr = binding.etBio.text.toString().trim()
        // Only the trimmed text is compared and sent; a starting text "hi" edited to "hi  " saves
        // nothing and just closes.
        if (content != bioStr) {
            AccountApi.updateProfileField("bio", bioStr)
                    .doOnComplete { onBioSaved(bioStr) }
                    .bindCompletable(activity)
                    .subscribe()
        } else {
            finish()
        }
    }

    private fun onBioSaved(bioStr: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("data", bioStr))
        BusManager.post(BooleanOptions())
        finish()
    }

    private fun sanitizeEditable(s: Editable) {
        val formatted = TextFormatter.stripBlankLines(s.toString())
        // Replacing only on a real difference avoids rewriting the editable, which would fire its
        // text watchers again, on every keystroke.
        if (formatted != s.toString()) {
            s.replace(0, s.length, formatted)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_edit_bio

    companion object
}
