package com.weltatix.jike.business.sso.share.helper.card

import android.app.Activity
import android.os.Bundle
import com.weltatix.jike.data.server.meta.explore.CalendarCard

/** The calendar card's share row: the saved card of the day goes to the tapped option. */
class CalendarCardHelper(activity: Activity) : CardHelper<CalendarCard>(activity) {

    fun shareCard(action: Int, card: CalendarCard, shareEventBundle: Bundle?, compressedImgUrl: String, originalImgUrl: String) =
        shareImage(action, card, originalImgUrl)
}
