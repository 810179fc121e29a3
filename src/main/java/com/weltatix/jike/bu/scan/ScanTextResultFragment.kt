/*
 * Displays the string passed in the intent's "data" extra in a scrollable TextView. onHandleIntent
 * stores the extra, and onViewCreated later writes it to tvResult, so the intent must be handled
 * before the view is created; a missing extra shows empty text.
 */
package com.weltatix.jike.bu.scan

import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.helper.ViewHelper
import com.weltatix.jike.ui.fragment.BaseFragment

class ScanTextResultFragment : BaseFragment() {
    @BindView(R.id.tvResult)
    lateinit var tvResult: TextView
    @BindView(R.id.layContainer)
    lateinit var layContainer: ViewGroup
    private var data: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_text_result
    }

    override fun onHandleIntent(intent: Intent) {
        data = intent.getStringExtra("data")
    }

    override fun onViewCreated(view: View) {
        tvResult.text = data ?: ""
        ViewHelper.adjustContainer(layContainer)
        // Without a scrolling movement method, text longer than the view would be cut off instead
        // of scrolling inside the TextView.
        tvResult.setMovementMethod(ScrollingMovementMethod())
    }

    override fun getTitle(): String? {
        return getString(R.string.activity_title_scan_result)
    }
}
