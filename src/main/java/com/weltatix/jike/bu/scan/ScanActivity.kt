/*
 * Hosts a camera scan fragment and acts on each text it decodes. The boolean "tag" extra, read in
 * isValidIntent, picks the mode: the text is either returned to the caller as a "data" result or
 * handed to ScanHelper.handleText. A toolbar action opens SelectImageDecodeActivity with the same
 * flag and sends any "data" string it returns down the same path. Camera errors are logged, a
 * toast is shown and the screen closes.
 */
package com.weltatix.jike.bu.scan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.logging.LogForest
import app.rxlifecycle.bindMaybe
import app.theme.getColor
import app.toast.ToastAlert
import app.util.ViewBinder
import camera2.CameraException
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.scan.ScanFragment
import route.Navigator
import scan.ScanCallback
import scan2.ScanHelper
import ui.binding.FrameContainerBinding4

class ScanActivity : RgActivity(), ScanCallback {

    /**
     * Binds the first child of the content frame, so it needs the layout to be inflated first; an
     * empty frame or a non-ViewGroup content view fails at the !! with a NullPointerException.
     */
    private val binding: FrameContainerBinding4 by lazy {
        ViewBinder.bind(FrameContainerBinding4::class.java, findViewById<View>(android.R.id.content).let {
            if (it is ViewGroup) {
                it.getChildAt(0)
            } else {
                null
            }
        }!!)
    }
    private val toolbarAction: TextView
        get() {
            return binding.content.tvToolbarAction
        }

    private lateinit var scanFragment: ScanFragment
    /**
     * True returns scanned text to the caller instead of handling it here.
     */
    private var resultMode = false

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setBackgroundColor(activity.getColor(R.color.black))
    }

    override fun getLayoutResId(): Int = R.layout.bu_activity_scan

    private fun returnResult(data: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        finish()
    }

    private fun handleScanResult(data: String) {
        if (resultMode) {
            returnResult(data)
        } else {
            // finish runs only when ScanHelper invokes the callback after dealing with the text.
            ScanHelper.handleText(data, activity) {
                finish()
            }
        }
    }

    override fun onText(text: String) {
        handleScanResult(text)
    }

    override fun initViews() {
        super.initViews()
        // The layout must declare a ScanFragment under fragment_scan, or this cast throws.
        scanFragment = supportFragmentManager.findFragmentById(R.id.fragment_scan) as ScanFragment
        scanFragment.setResultListener(this)
        toolbarAction.setText(R.string.scan_photo_gallery)
        toolbarAction.setTextColor(getColor(R.color.jike_white))
        toolbarAction.setOnClickListener {
            val intent = Intent(this, SelectImageDecodeActivity::class.java).putExtra("tag", resultMode)
            // The subscription is bound to this activity, and a result without a "data" string is
            // ignored.
            Navigator.startActivityAwait(this, intent)
                    .bindMaybe(this)
                    .subscribe {
                        it.getString("data")?.let { handleScanResult(it) }
                    }
        }
        binding.content.divider.visibility = View.GONE
    }

    override fun getTintColor(): Int = activity.getColor(R.color.jike_text_black)

    override fun hasCustomPageName(): Boolean = true

    /**
     * Any camera failure is treated as a missing permission: the toast is shown and the scanner
     * closes.
     */
    override fun onError(exception: CameraException) {
        LogForest.error(t = exception)
        showCameraPermissionError()
    }

    private fun showCameraPermissionError() {
        ToastAlert.showMessage("请打开相机权限")
        finish()
    }

    /**
     * Captures the mode from the intent, then leaves validation to the superclass.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        resultMode = intent.getBooleanExtra("tag", false)
        return super.isValidIntent(intent)
    }
}
