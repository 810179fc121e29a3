/*
 * Opens a bare activity and hands it to a caller-supplied callback. start stores the callback in
 * the companion and launches DialogActivity with no transition, and initViews passes the new
 * instance to that callback, finishing at once if none is stored.
 */
package com.weltatix.jike.bu.login.ui

import android.app.Activity
import android.content.Context
import app.util.ContextUtils
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import route.Navigator

class DialogActivity : RgActivity() {
    companion object {
        fun start(context: Context, callback: (Activity) -> Unit) {
            Companion.callback = callback
            Navigator.startActivity(context, DialogActivity::class.java)
            ContextUtils.getActivity(context).overridePendingTransition(0, 0)
        }

        private var callback: ((Activity) -> Unit)? = null
    }

    override fun initViews() {
        callback?.invoke(this) ?: finish()
    }

    /**
     * Leaving skips the exit animation too, matching the zero transition set in start.
     */
    override fun finish() {
        super.finish()
        finishWithoutAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here means a destroyed instance's callback is not kept, so each start must
        // supply its own.
        callback = null
    }
}
