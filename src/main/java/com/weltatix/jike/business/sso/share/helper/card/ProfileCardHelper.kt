package com.weltatix.jike.business.sso.share.helper.card

import android.app.Activity
import android.os.Bundle
import com.weltatix.jike.library.data.server.meta.user.User

/** The profile card's share row: the saved card of [User] goes to the tapped option. */
class ProfileCardHelper(activity: Activity) : CardHelper<User>(activity) {

    fun share(action: Int, user: User, shareEventBundle: Bundle?, compressedImgUrl: String, originalImgUrl: String) =
        shareImage(action, user, originalImgUrl)
}
