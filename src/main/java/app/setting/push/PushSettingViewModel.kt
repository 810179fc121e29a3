/*
 * Holds the push settings screen state as a LiveData of PushSettings. It is seeded with the system
 * notification flag and then overwritten from the account service's preference flow.
 * updatePushSetting applies a change locally at once, records a click event and sends the change
 * to the server in the background.
 */
package app.setting.push

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountService
import app.api.AccountApi
import app.init.ServiceRegistry
import app.page.TrackBuilder
import app.util.AndroidUtil
import com.weltatix.jike.bu.setting.domain.ReplyOption
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class PushSettingViewModel : ViewModel() {
    /**
     * Starts non-null, so the !! in currentState holds from construction on.
     */
    private val state = MutableLiveData(PushSettings())
    private val api by lazy { ServiceRegistry.get(AccountService::class) }

    init {
        resetState()
        viewModelScope.launch {
            // Each preference emission is copied onto the current state, so fields not mapped
            // here, such as notification, keep their latest value.
            api.preferencesFlow.map { prefs ->
                currentState.copy(
                    replyOption = ReplyOption.valueOf(prefs.replyNotificationAllowGroup),
                    mailOption = ReplyOption.valueOf(prefs.mailBoxNotificationAllowGroup),
                    respect = prefs.respectNotificationOn,
                    mention = prefs.mentionNotificationOn,
                    like = prefs.likeNotificationOn,
                    follow = prefs.followedNotificationOn,
                    hot = prefs.enableOperationPush
                )
            }.collect {
                state.value = it
            }
        }
        api.reset()
    }

    private val currentState: PushSettings
        get() = liveState.value!!

    fun resetState() {
        state.value = currentState.copy(notification = AndroidUtil.areNotificationsEnabled())
    }

    val liveState: LiveData<PushSettings>
        get() = state

    fun updatePushSetting(context: Context, title: String, scope: PushSettingType, value: Any) {
        // An unchanged value skips the state write, the tracking event and the request.
        if (scope.matchesValue(currentState, value)) {
            return
        }
        state.value = scope.withValue(currentState, value)
        TrackBuilder.forContext(context).clickEvent("push_set_click")
            .contentInfo {
                setTitle(title)
                // Booleans are reported as ON or OFF; any other value uses toString.
                setContent((value as? Boolean)?.let { if (it) "ON" else "OFF" } ?: value.toString())
            }.track()
        viewModelScope.launch {
            // Errors are swallowed, so a failed request leaves the locally applied value in place.
            AccountApi.updatePreference(scope.key, value).onErrorComplete().await()
        }
    }
}
