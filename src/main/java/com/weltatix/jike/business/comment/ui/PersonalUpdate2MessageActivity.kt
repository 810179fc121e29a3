/*
 * Acts as a relay screen that turns an incoming message reference into the final comment page and
 * then closes itself. isValidIntent must run first, because it fills the three id and type fields
 * that initViews later reads. If both the new id and the type are present, initViews opens the
 * target right away. Otherwise it looks the message up through BannerApi before opening the
 * target. In both cases the forwarded extras are a copy of the incoming ones with the routing keys
 * removed.
 */
package com.weltatix.jike.business.comment.ui

import android.content.Intent
import android.os.Bundle
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import comment.ui.MessageRouteArgs
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.BannerApi

/**
 *  中转界面，取得消息后再跳转到正式的评论页面
 */
class PersonalUpdate2MessageActivity : RgGenericActivity<TrackableItem>() {
    private var messageId: String? = null
    private var newMessageId: String? = null
    private var messageType: String? = null

    /**
     * Copies the launch extras and drops the three routing keys, so the target screen gets only
     * the remaining arguments.
     */
    private fun getExtras(): Bundle {
        return intent.extras.let {
            Bundle(it).apply {
                remove("id")
                remove("newId")
                remove("type")
            }
        }
    }

    override fun isValidIntent(intent: Intent): Boolean {
        messageId = Navigator.getMessageId(intent)
        newMessageId = intent.getStringExtra("newId")
        messageType = Navigator.getMessageType(intent)
        // The intent is valid if it has a messageId, or if it has both newId and type. For
        // example, an intent with no id, newId "x" and no type is rejected.
        return !(messageId.isNullOrEmpty() && (newMessageId.isNullOrEmpty() || messageType.isNullOrEmpty()))
    }

    override fun initViews() {
        // These local copies of the mutable fields let the null checks smart-cast them to non-null
        // Strings.
        val newMessageId = newMessageId
        val messageType = messageType
        if (!newMessageId.isNullOrEmpty() && !messageType.isNullOrEmpty()) {
            Navigator.open(this, MessageRouteArgs(newMessageId, messageType), getExtras())
            finish()
            return
        }

        // This is the fallback path, which fetches the route target using the old messageId.
        BannerApi.getPersonalUpdate2Message(messageId)
                // 出错时关闭界面
                .doOnError { finish() }
                .subscribe({
                    Navigator.open(this, MessageRouteArgs(it.id, it.type), getExtras())
                    finish()
                }, {})
    }
}
