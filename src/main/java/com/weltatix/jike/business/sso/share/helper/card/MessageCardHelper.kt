package com.weltatix.jike.business.sso.share.helper.card

import android.app.Activity
import android.os.Bundle
import app.feed2.PresentingItem
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto
import com.weltatix.jike.data.neo.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.type.message.Message

/** The message and post cards' share row: the saved card goes to the tapped option. */
class MessageCardHelper(activity: Activity) : CardHelper<TrackableItem>(activity) {

    fun notifyImagesSaved(action: Int, message: UgcMessage, shareEventBundle: Bundle?, compressedImgUrl: String, originalImgUrl: String) =
        shareImage(action, message, originalImgUrl, Presenting(message.id, message.type))

    fun shareMessageCard(action: Int, message: Message, shareEventBundle: Bundle?, compressedImgUrl: String, originalImgUrl: String) =
        shareImage(action, message, originalImgUrl)

    /** The personal update card (older data form): its saved picture goes on under the update's id. */
    fun sharePersonalUpdateCard(action: Int, personalUpdate: PersonalUpdateDto, compressedImgUrl: String, originalImgUrl: String) =
        shareImage(action, TrackableItem(), originalImgUrl, Presenting(personalUpdate.id, "PERSONAL_UPDATE"))
}

/** The share code's view of an older (data.neo) message, which is no PresentingItem: its id and type. */
private class Presenting(private val id: String, private val type: String) : PresentingItem {
    override fun id() = id
    override fun type() = type
    override fun presentingType() = type
}
