/*
 * Builds the in-app bulletin dialog and the screen-name prompt. showBulletin wires cancel and OK
 * to click tracking, also makes OK open the bulletin's URL, and marks the bulletin consumed on
 * dismissal; the view is tracked once right after create. showScreenNameDialog shows the editor
 * only for a logged-in user when ScreenNameEditor allows the encourage prompt.
 */
package app.dialog2

import android.content.Context
import app.account2.AccountHelper
import app.api.BulletinApi
import app.dialog.DialogBuilder
import app.page.trackBulletinClick
import app.page.trackBulletinView
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.ScreenNameEditor
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import route.Navigator

/**
 * app内公告
 */
object BulletinDialog {

    fun showBulletin(context: Context, bulletin: Bulletin) {
        DialogBuilder.builder(context)
                .setImageUrl(bulletin.picture.picUrl).setImageSize(bulletin.picture.width, bulletin.picture.height)
                .setCanceledOnTouchOutside(false)
                .setNegativeCallback { bulletin.trackBulletinClick(context, true.not()) }.setNegativeText(R.string.cancel).showCloseButton()
                .setDismissCallback { BulletinApi.consumeBulletin(bulletin) }
                .setTitle(bulletin.title).setMessage(bulletin.content).setOkText(bulletin.button.text)
                .setOkCallback {
                    bulletin.trackBulletinClick(context, true)
                    Navigator.openUrl(context, bulletin.button.url)
                }.create()
        bulletin.trackBulletinView(context)
    }

    fun showScreenNameDialog(context: Context) {
        val accountService = AccountHelper.instance
        if (!accountService.isLoggedIn() || !ScreenNameEditor.canShowEncourageToast()) {
            return
        }
        ScreenNameEditor(context).setTitle(context.getString(R.string.dialog_title_screen_name)).setTrackType("backend").show()
    }

}
