/*
 * Holds the user shown by the respect screen and publishes it as LiveData, scoped to the activity
 * so its fragments share it. It listens on the event bus from construction until onCleared.
 * Profile responses and respect events are accepted only for the tracked userIds, while a
 * UserResponseState event retargets it. Respect events change the current User in place and then
 * publish it again.
 */
package personal.respect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.BusManager
import app.user2.RespectHolder
import app.user2.RespectWrapper
import app.user2.UserResponseState
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserResponse
import org.greenrobot.eventbus.Subscribe

class RespectViewModel : ViewModel() {

    private var userIds: UserIds? = null

    private val userLiveData = MutableLiveData<User>()

    init {
        BusManager.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        BusManager.unregister(this)
    }

    val user: LiveData<User>
        get() = userLiveData

    fun setUserIds(ids: UserIds) {
        this.userIds = ids
    }

    fun onUserResponse(response: UserResponse) {
        // only publish the profile of the tracked user
        if (response.user.toUserIds() != userIds) return
        userLiveData.value = response.user
    }

    @Subscribe
    fun onEvent(event: UserResponseState) {
        // Each UserResponseState switches the tracked ids to the event's user and publishes that
        // user.
        userIds = event.userResponse.user.toUserIds()
        userLiveData.value = event.userResponse.user
    }

    @Subscribe
    fun onEvent(event: RespectHolder) {
        // Ignores respect events for other users, and events that arrive before any user is
        // published.
        if (event.respect.targetUser.toUserIds() != userIds) return
        val user = userLiveData.value ?: return
        // Example: a respectedCount of 5 becomes 6, and setting the same object again notifies
        // observers of the change.
        user.respected = true
        user.statsCount.respectedCount++
        userLiveData.value = user
    }

    @Subscribe
    fun onEvent(event: RespectWrapper) {
        if (event.respect.targetUser.toUserIds() != userIds) return
        val user = userLiveData.value ?: return
        // Undoes one respect, so 6 becomes 5; the respected flag is left as it is.
        user.statsCount.respectedCount--
        userLiveData.value = user
    }
}
