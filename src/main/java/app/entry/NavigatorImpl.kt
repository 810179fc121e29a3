/*
 * Implements ShareDelegate with no state of its own. Each method sends a navigation request to
 * JikeRouter, to Navigator or to an intent it builds itself. Most methods are a single forwarding
 * call. openGuideLoading suspends until the launched screen finishes. openApiUserList assembles
 * its extras by hand. checkPrivacyThen decides whether to show the agreement dialog before running
 * its callback.
 */
package app.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.agreement.AgreementDialog
import app.core.JikeRouter
import app.sdk.AppBootstrap
import app.share10.ShareDelegate
import app.theme.toBundle
import kotlinx.coroutines.rx2.awaitSingleOrNull
import com.weltatix.jike.R
import com.weltatix.jike.bu.guide.GuideLoadingActivity
import com.weltatix.jike.bu.user.ui.UserListActivity
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import personal.respect.PersonalRespectFragment
import route.Navigator

class NavigatorImpl : ShareDelegate {
    override suspend fun openGuideLoading(context: Context) {
        val intent = Intent(context, GuideLoadingActivity::class.java)
        val result = Navigator.startActivityAwait(context, intent)
        // Suspends until GuideLoadingActivity returns; the result is thrown away, and
        // awaitSingleOrNull also accepts an empty completion.
        result.awaitSingleOrNull()
    }

    override fun openUserIdList(context: Context, userIds: UserIds) {
        Navigator.openFullScreenFragment(
            context, PersonalRespectFragment::class.java, toBundle("userIds" to userIds)
        )
    }

    override fun openSettingsPage(context: Activity) {
        JikeRouter.requestCameraPermission(context)
    }

    override fun openUserProfileByName(context: Context, username: String) {
        JikeRouter.openPersonalViewPager(context, UserIds(username = username))
    }

    override fun openNotifications(context: Context) {
        JikeRouter.openSplash(context)
    }

    override fun openApiUserList(context: Context, apiUrl: String, label: Int, extra: Bundle, type: Int) {
        // The label resource id is resolved to its text here, so UserListActivity receives a ready
        // title string.
        val intent = Intent(context, UserListActivity::class.java)
            .putExtra("title", context.getString(label))
            .putExtra("url", apiUrl)
            .putExtra("pageNameValue", type)
        intent.putExtra("urlListApiExtraParams", extra)
        // The request parameters in extra travel as a nested bundle under their own key.
        Navigator.startIntentSafely(context, intent)
    }

    override fun openFollowerList(context: Context, userIds: UserIds) {
        JikeRouter.openUserList(context, context.getString(R.string.follow_users), "/userRelation/getFollowerList", userIds, 40)
    }

    override fun openWebUrl(context: Context, url: String, flag: Boolean) {
        JikeRouter.openVideoPreview(context, url, flag)
    }

    override fun openUserProfile(context: Context, user: User) {
        JikeRouter.openUserPersonal(context, user)
    }

    override fun checkPrivacyThen(activity: Activity, onAgreed: () -> Unit) {
        val dialog = AgreementDialog.AgreementHelper
        // When isAgreed() returns true, the agreement dialog is shown, and onAgreed waits for its
        // callback. Otherwise onAgreed runs at once with no dialog.
        val needShow = dialog.isAgreed()
        if (needShow) {
            dialog.showAgreement(activity) {
                // Bootstrap init runs inside the dialog callback and before onAgreed, so the
                // continuation always sees an initialized app on this path.
                AppBootstrap.init(activity.application)
                onAgreed()
            }
        } else {
            onAgreed()
        }
    }

    override fun openSplashPage(context: Context) {
        JikeRouter.openDiagnose(context)
    }

    override fun openMessageDetail(context: Context, message: UgcMessage) {
        JikeRouter.openMessage(context, message)
    }
}
