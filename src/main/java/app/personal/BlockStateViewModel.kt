/*
 * Tracks whether one user's profile is neither blocked nor invisible: profile responses and
 * BlockUserEvents on the bus set two flags, which merge into combinedState. Responses are dropped
 * unless they match ids stored by updateUserIds, so it must be called first.
 */
package app.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.BusManager
import app.message.BlockUserEvent
import app.util.combineLatest
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.response.user.UserResponse
import org.greenrobot.eventbus.Subscribe

class BlockStateViewModel : ViewModel() {
    private val blocking = MutableLiveData(false)
    private val invisible = MutableLiveData<Boolean>(false)
    /**
     * True only when both flags are false; blocking or invisible set to true gives false.
     */
    private val combined = blocking.combineLatest(invisible) { v1, v2 -> !v2 && !v1 }
    private var userIds: UserIds? = null

    val combinedState: LiveData<Boolean>
        get() = combined

    init {
        BusManager.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        BusManager.unregisterFromActivity(this)
    }

    fun updateUserIds(userIds: UserIds) {
        this.userIds = userIds
    }

    fun updateFromUser(response: UserResponse) {
        if (response.user.toUserIds() != userIds) {
            return
        }

        invisible.setValue(response.invisible)
        blocking.setValue(response.user.blocking)
    }

    @Subscribe
    fun onEvent(event: BlockUserEvent) {
        val username = event.username
        // Events match on username alone, against the stored ids.
        if (username == userIds?.username) {
            blocking.setValue(event.blocking)
        }
    }
}
