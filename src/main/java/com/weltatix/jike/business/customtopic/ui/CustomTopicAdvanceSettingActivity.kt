/*
 * Lets the user toggle one anonymity flag for a custom topic and hands the choice back to the
 * activity that opened this screen. isValidIntent stores the incoming flag in anonymous before
 * initViews copies it onto the switch. A tap on the toolbar action returns the switch state as an
 * OK result and closes the screen.
 */
package com.weltatix.jike.business.customtopic.ui

import android.app.Activity
import android.content.Intent
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.util.ViewUtils

class CustomTopicAdvanceSettingActivity : AbsCustomTopicActivity() {

    @BindView
    lateinit var tvToolbarAction: TextView
    @BindView
    lateinit var swAnonymous: Checkable

    private var anonymous = false

    override fun isValidIntent(intent: Intent): Boolean {
        // A missing extra defaults to false, and the intent is always accepted.
        anonymous = intent.getBooleanExtra("customTopicAnonymous", false)
        return true
    }

    override fun initViews() {
        super.initViews()
        swAnonymous.isChecked = anonymous
        RxView.clicks(tvToolbarAction)
            .doOnNext {
                // The result reuses the input extra key, so the caller reads the flag back under
                // the same key it sent.
                setResult(Activity.RESULT_OK, Intent()
                    .putExtra("customTopicAnonymous", swAnonymous.isChecked))
                finish()
            }
            .subscribe()

    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        tvToolbarAction.text = "确定"
    }

    override fun initWindow() {
        super.initWindow()
        ViewUtils.fitStatusBar(findViewById(R.id.lay_container))

    }

    override fun getLayoutResId() = R.layout.activity_custom_advance_setting
}
