/*
 * Binds one muted-user row and lifts the mute. onRemoveRestrict does nothing when there is no
 * item. Otherwise it shows a confirm dialog, and on confirmation calls RelationApi.mute with
 * isMute false. Each emission posts UserLogin(id, false), which makes MuteListFragment drop the
 * row.
 */
package app.setting.mute

import android.view.View
import app.api.RelationApi
import app.collections.FeedHost
import app.common.BusManager
import app.user.list.UserItemViewHolder
import app.user3.UserLogin
import com.weltatix.jike.library.data.server.meta.user.User
import ui.dialog.ProfileDialogs

class UserItemHolder(itemView: View, host: FeedHost<*>) : UserItemViewHolder(itemView, host) {
    private fun unmuteUser(user: User) {
        ProfileDialogs.showRestoreConfirm(itemView.context) {
            RelationApi.mute(user.userId(), isMute = false).doOnNext {
                BusManager.post(UserLogin(user.id(), false))
            }.subscribe()
        }
    }

    override fun onRemoveRestrict() {
        item?.let { unmuteUser(it) }
    }
}
