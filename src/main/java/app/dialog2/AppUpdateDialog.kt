/*
 * Shows a server-provided release note at most once per app version. prepare syncs the account on
 * the main coroutine scope and arms a pending flag only for a verified account.
 * showPendingReleaseNote consumes that flag, fetches the releaseNote config and passes any payload
 * to showDialog. The version name whose note was shown is kept in a preference, so the same
 * version skips the request. Nothing shows unless prepare's coroutine finished first.
 */
package app.dialog2

import android.content.Context
import android.view.Gravity
import app.account2.AccountService
import app.api.ConfigApi
import app.dialog.DialogBuilder
import app.init.ServiceRegistry
import app.rxlifecycle.PreferenceProperty
import app.rxlifecycle.bindObservableToContext
import kotlinx.coroutines.launch
import app.util.AndroidUtil
import com.weltatix.jike.library.data.server.meta.configs.AppReleaseNoteDialogPayload
import kotlinx.coroutines.MainScope
import route.Navigator

/*
    显示版本更新提示
 */
object AppUpdateDialog {

    private var pendingShow: Boolean = false

    private var releaseNoteShownVersion: String by PreferenceProperty("release_note_shown_version", "")
    private val accountService by lazy { ServiceRegistry.requireService<AccountService>() }

    fun prepare() {
        MainScope().launch {
            accountService.syncAccount()
            pendingShow = accountService.isVerified()
        }
    }

    fun showPendingReleaseNote(context: Context) {
        if (!pendingShow) {
            return
        }
        fetchReleaseNote(context) { payload -> showDialog(context, payload) }
        // Cleared as soon as the request starts, not when the dialog appears, so a failed or empty
        // fetch is not retried until prepare arms the flag again.
        pendingShow = false
    }

    private fun fetchReleaseNote(context: Context, popup: (AppReleaseNoteDialogPayload) -> Unit) {
        val currentVersion = AndroidUtil.getVersionName(context)
        if (currentVersion == releaseNoteShownVersion) return

        ConfigApi.getConfigs("releaseNote")
                .doOnNext {
                    it.releaseNote?.let {
                        popup(it)
                        // Stored only after a payload with a release note was shown; a response
                        // without one, or an error swallowed by the empty handler, leaves the
                        // stored version unchanged.
                        releaseNoteShownVersion = currentVersion
                    }
                }.bindObservableToContext(context).subscribe({}, {})
    }

    private fun showDialog(context: Context, releaseNote: AppReleaseNoteDialogPayload) {
        DialogBuilder.builder(context)
                .setImageUrl(releaseNote.picture.picUrl)
                .setTitle(releaseNote.title)
                .setMessage(releaseNote.note)
                .setMessageGravity(Gravity.START)
                .setOkText(releaseNote.button.content)
                .setOkCallback {
                    val link = releaseNote.button.link
                    if (link != null) {
                        Navigator.openUrl(context, link)
                    }
                }
                .setCloseCallback {}
                .create()
    }
}
