/*
 * Looks up a message by the id and type carried in the launching intent, then hands it to
 * Navigator.openMessage. parseIntent accepts the launch only when both values are non-empty, and
 * setupViews relies on that through its non-null assertions. A loading indicator is shown before
 * the fetch. The first chained block opens the message with this intent's extras, and the second
 * dismisses the indicator and finishes this activity.
 */
package com.weltatix.jike.business.video.ui.activity

import android.content.Intent
import android.os.Bundle
import com.weltatix.jike.core.dialog.DialogUtils
import com.weltatix.jike.data.client.BaseDataModel
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.MessageApi
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.bindLifecycle

class MessageLoadActivity : RgGenericActivity<BaseDataModel>() {

    private var messageId: String? = null
    private var messageType: String? = null

    override fun parseIntent(intent: Intent): Boolean {
        messageId = Navigator.getId(intent)
        messageType = Navigator.getType(intent)
        // The !! assertions in setupViews depend on this check passing for both values.
        return !messageId.isNullOrEmpty() && !messageType.isNullOrEmpty()
    }

    override fun setupViews() {
        super.setupViews()
        ActivityUtils.showLoading(this)
        MessageApi.fetchMessage(messageId!!, messageType!!)
                .b {
                    Navigator.openMessage(this, message = it) {
                        // Forward the original extras without the lookup keys
                        val newIntent = Bundle(intent.extras)
                        newIntent.remove("id")
                        newIntent.remove("type")
                        putExtras(newIntent)
                    }
                }
                .e {
                    DialogUtils.dismissLoading(this)
                    finish()
                }
                .bindLifecycle(this)
                .a()
    }
}
