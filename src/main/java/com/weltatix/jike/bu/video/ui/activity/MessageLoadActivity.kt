/*
 * Loads one message named by the intent's id and type, hands it to the share flow, then closes.
 * isValidIntent stores both values and rejects the intent when either is null or empty, which is
 * what makes the !! in initViews hold. Success and failure both end in doFinally, which dismisses
 * all dialogs and finishes the activity.
 */
package com.weltatix.jike.bu.video.ui.activity

import android.content.Intent
import android.os.Bundle
import app.api.ResourceApi
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import app.dialog.DialogManager
import app.core.JikeRouter
import app.rxlifecycle.bindObservable

/**
 * 加载数据的 Activity，必须有 id 和 type
 */
class MessageLoadActivity : RgGenericActivity<TrackableItem>() {
    private var id: String? = null
    private var messageType: String? = null

    override fun isValidIntent(intent: Intent): Boolean {
        id = JikeRouter.getIntentId(intent)
        messageType = JikeRouter.getTypeFromIntent(intent)
        return !id.isNullOrEmpty() && !messageType.isNullOrEmpty()
    }

    override fun initViews() {
        super.initViews()

        // Both subscribe handlers are empty. A failed request shows nothing but still reaches
        // doFinally and closes the activity.
        ResourceApi.getMessage(id!!, messageType!!)
                .doOnNext { showMessage(it) }
                .doFinally { dismissAndFinish() }
                .bindObservable(this)
                .subscribe({}, {})
    }

    private fun showMessage(message: UgcMessage) {
        JikeRouter.shareUgcMessage(this, message = message, configIntent = {
            val bundle = Bundle(this@MessageLoadActivity.intent.extras)
            bundle.remove("id")
            bundle.remove("type")
            putExtras(bundle)
        })
    }

    private fun dismissAndFinish() {
        DialogManager.dismissAll(this)
        finish()
    }
}
