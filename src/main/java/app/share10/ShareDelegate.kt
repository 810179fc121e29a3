package app.share10

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * The app's navigation that modules reach through [ShareHost.navigator]; app.entry.NavigatorImpl
 * implements it.
 */
interface ShareDelegate {
    suspend fun openGuideLoading(context: Context)

    fun openUserIdList(context: Context, userIds: UserIds)

    fun openSettingsPage(context: Activity)

    fun openUserProfileByName(context: Context, username: String)

    fun openNotifications(context: Context)

    fun openApiUserList(context: Context, apiUrl: String, label: Int, extra: Bundle, type: Int)

    fun openFollowerList(context: Context, userIds: UserIds)

    fun openWebUrl(context: Context, url: String, flag: Boolean)

    fun openUserProfile(context: Context, user: User)

    /** Runs [onAgreed] once the privacy agreement is accepted (asking first if it never was). */
    fun checkPrivacyThen(activity: Activity, onAgreed: () -> Unit)

    fun openSplashPage(context: Context)

    fun openMessageDetail(context: Context, message: UgcMessage)
}
