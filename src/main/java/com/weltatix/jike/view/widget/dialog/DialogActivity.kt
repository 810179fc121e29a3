/*
 * Shows a server-described popup dialog from wherever the app currently is by launching this
 * activity over the top activity, with the DialogPayload passed as an intent extra. onCreate reads
 * the payload back and builds the dialog through DialogBuilder. When the dialog is dismissed, the
 * activity finishes without animation. Along the way it records a view event when the popup is
 * built and click events for the confirm and negative buttons.
 */
package com.weltatix.jike.view.widget.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.dialog.DialogBuilder
import app.page.TrackBuilder
import com.weltatix.jike.library.data.server.meta.DialogPayload
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.utils.arch.AppLifecycle
import route.Navigator

class DialogActivity : RgActivity() {
    companion object {
        /**
         * Does nothing when AppLifecycle.topActivity is null; otherwise that activity is the
         * Context for both the intent and the launch.
         */
        fun launch(dialogPayload: DialogPayload) {
            AppLifecycle.topActivity?.let {
                val intent = Intent(it, DialogActivity::class.java).apply {
                    // This key must match the one read in onCreate.
                    putExtra("dialog_payload", dialogPayload)
                }
                Navigator.startIntentSafely(it, intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is absent, no dialog is built.
        intent.getParcelableExtra<DialogPayload>("dialog_payload")?.apply {
            showPopup(this@DialogActivity, this) {
                // Both the close and the dismiss callbacks lead here, so the activity ends
                // together with its dialog.
                finishWithoutAnimation()
            }
        }
    }

    private fun showPopup(activity: Activity, payload: DialogPayload, onDismissed: () -> Unit) {
        DialogBuilder.builder(activity).apply {
            payload.picture?.let {
                setImageUrl(it.picUrl)
                setImageSize(it.width, it.height)
            }
            setTitle(payload.title)
            setMessage(payload.description)
            setOkText(payload.confirmButton.text)
            // Opens the link only when linkUrl is non-null, then records a click carrying the
            // title and confirm text, each falling back to "".
            setOkCallback {
                //发送跳转链接
                payload.confirmButton.linkUrl?.let {
                    Navigator.openUrl(activity, it)
                }

                TrackBuilder.createFromContext(activity)
                        .clickEvent("popup_window_click")
                        .contentInfo {
                            title = payload.title ?: ""
                            content = payload.confirmButton?.text ?: ""
                        }
                        .track()
            }

            setNegativeCallback {
                TrackBuilder.createFromContext(activity)
                        .clickEvent("popup_window_click")
                        .contentInfo {
                            title = payload.title ?: ""
                            // Falls back to "" when there is no cancel button.
                            content = payload.cancelButton?.text ?: ""
                        }
                        .track()

            }
            //是否支持叉号关闭
            if (payload.showClose) {
                // The close callback is registered only when showClose is true.
                setCloseCallback { onDismissed() }
            }
            //是否支持“取消”
            payload.cancelButton?.let {
                setNegativeText(it.text)
                // A cancel button also turns on the close button.
                showCloseButton()
            }
            //是否支持“点击外部区域取消”
            if (payload.cancelButton == null) {
                // Without a cancel button, touching outside the dialog does not dismiss it.
                setCanceledOnTouchOutside(false)
            }
            setDismissCallback { onDismissed() }

        }.create()

        // Recorded once per showPopup, after create().
        TrackBuilder.createFromContext(activity)
                .viewEvent("popup_window_view")
                .contentInfo { title = payload.title ?: "" }
                .track()
    }
}
