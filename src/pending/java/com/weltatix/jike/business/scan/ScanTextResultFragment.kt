/*
 * Shows scanned text on its own page. parseIntent keeps the "data" extra, and setupView later
 * writes it into tvResult, showing an empty string if the extra was absent. It then pads the
 * container so the content sits below the status bar.
 */
package com.weltatix.jike.business.scan

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.util.ViewUtils

class ScanTextResultFragment : BaseFragment() {
    @BindView(R.id.lay_container)
    lateinit var layContainer: ViewGroup
    @BindView(R.id.tv_result)
    lateinit var tvResult: TextView

    private var resultText: String? = null

    override fun parseIntent(intent: Intent) {
        // Runs before setupView, which reads this value.
        resultText = intent.getStringExtra("data")
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        tvResult.text = if (resultText == null) "" else resultText
        ViewUtils.applyStatusBarPadding(layContainer)
    }

    override fun pageTitle(): String {
        return getString(R.string.activity_title_scan_result)
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_scan_text_result
    }
}
