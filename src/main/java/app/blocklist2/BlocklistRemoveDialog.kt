/*
 * Asks the user to confirm taking a user off the blacklist and, on confirm, sends the unblock
 * request. The callback runs once for each response the request emits. A failed request calls no
 * callback and shows nothing, because the error handler is empty.
 */
package app.blocklist2

import android.content.Context
import app.api.RelationApi
import app.dialog.DialogManager
import com.weltatix.jike.R
import com.weltatix.jike.library.data.domain.ServerResponse

object BlocklistRemoveDialog {

    @JvmStatic
    fun showRemoveBlacklistDialog(
        context: Context,
        username: String,
        refId: String?,
        callback: () -> Unit
    ) {
        val b = DialogManager.createBuilder(context)
        b.setTitle("确定要将该用户移出黑名单？")
        b.setPositiveButton(R.string.confirm) { _, _ -> onConfirmRemove(username, refId, callback) }.setNegativeButton(R.string.cancel, null)
        DialogManager.showBuilder(b)
    }

    private fun onConfirmRemove(username: String, refId: String?, callback: () -> Unit) {
        // refId is passed on unchanged, null included.
        RelationApi.updateBlock(username, false, refId).doOnNext { notifyRemoved(callback, it) }.subscribe({}, {})
    }

    private fun notifyRemoved(callback: () -> Unit, resp: ServerResponse) {
        callback()
    }
}
