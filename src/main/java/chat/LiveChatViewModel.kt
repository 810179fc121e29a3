/*
 * Holds a live room and a LiveData flag that markUnread sets and clearUnread resets, for observers
 * of the room's chat list.
 */
package chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import livechat.LiveChatModel

/** A live room's chat list state: whether chats arrived unread. */
class LiveChatViewModel(val live: LiveRoom) : ViewModel(), LiveChatModel {
    val unread = MutableLiveData(false)

    override fun markUnread() {
        unread.value = true
    }

    override fun clearUnread() {
        unread.value = false
    }

    /**
     * Builds the view model for the given room, which the provider cannot pass in by itself.
     */
    class Factory(private val live: LiveRoom) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(LiveChatViewModel(live))!!
    }
}
