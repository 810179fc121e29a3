package com.weltatix.jike.business.sso.share.helper.card

import android.app.Activity
import android.os.Bundle
import com.weltatix.jike.data.neo.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.type.message.Message

/** The message cards' share row: the saved card of the message goes to the tapped option. */
class MessageCardHelper(activity: Activity) : CardHelper<TrackableItem>(activity) {

    fun notifyImagesSaved(action: Int, message: UgcMessage, shareEventBundle: Bundle?, compressedImgUrl: String, originalImgUrl: String) =
        shareImage(action, message, originalImgUrl)

    fun shareMessageCard(action: Int, message: Message, shareEventBundle: Bundle?, compressedImgUrl: String, originalImgUrl: String) =
        shareImage(action, message, originalImgUrl)
}
