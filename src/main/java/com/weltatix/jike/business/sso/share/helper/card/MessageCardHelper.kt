package com.weltatix.jike.business.sso.share.helper.card

import android.app.Activity
import android.os.Bundle
import com.weltatix.jike.data.neo.server.meta.type.message.UgcMessage

/** The question and answer card's share row: the saved card of the message goes to the tapped option. */
class MessageCardHelper(activity: Activity) : CardHelper<UgcMessage>(activity) {

    fun notifyImagesSaved(action: Int, message: UgcMessage, shareEventBundle: Bundle?, compressedImgUrl: String, originalImgUrl: String) =
        shareImage(action, message, originalImgUrl)
}
