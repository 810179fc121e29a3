/*
 * Asks the user to confirm a block, then sends the block request; each response posts a
 * BlockUserEvent, which BlockStateViewModel listens for, and then runs onSuccess.
 */
package app.personal

import android.content.Context
import app.api.RelationApi
import app.common.BusManager
import app.message.BlockUserEvent
import com.weltatix.jike.library.data.domain.ServerResponse
import ui.dialog.ProfileDialogs

object UserBlockHelper {
    fun blockUser(context: Context, username: String, sourceId: String, onSuccess: () -> Unit) {
        ProfileDialogs.showBlockConfirm(context, username = username) {
            RelationApi.updateBlock(username, true, sourceId).doOnNext {
                notifyBlockSuccess(username, onSuccess, it)
            }
        }
    }

    private fun notifyBlockSuccess(username: String, onSuccess: () -> Unit, response: ServerResponse) {
        BusManager.post(BlockUserEvent(username, true))
        onSuccess()
    }
}
