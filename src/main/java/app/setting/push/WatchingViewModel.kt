/*
 * Holds one user's three push flags for a dialog whose behaviour depends on the type string. With
 * "type_add" and "type_follow_and_add", flag changes stay local until onAction sends them all with
 * watchUser. With "type_update", each flag change goes to the server first, and onAction calls
 * unwatchUser instead. After either request succeeds, onAction sets user.isWatching, posts a
 * UserHolder on BusManager and calls the success callback. Any other type string makes the
 * setters, hint and action do nothing.
 */
package app.setting.push

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.api.WordFilterApi
import app.common.BusManager
import app.user2.UserHolder
import app.rxlifecycle.RequestHelper
import app.page.TrackBuilder

import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.filter.WatchingValue
import com.weltatix.jike.library.data.server.meta.user.User

import kotlinx.coroutines.rx2.await

import viewmodel.BaseViewModel

class WatchingViewModel(private val type: String, private val user: User) : BaseViewModel() {
    /**
     * Starts non-null with all flags false, so the !! reads in the setters and onAction find a
     * value even before getWatchingPreference returns.
     */
    private val watchingData: MutableLiveData<WatchingValue> = MutableLiveData(WatchingValue(false, false, false))
    val liveData: LiveData<WatchingValue> = watchingData

    /**
     * 更新 watchingPreference 值，type_update 时先同步到服务端
     * @param value WatchingValue
     */
    private fun updateWatchingPreference(value: WatchingValue) {
        when (type) {
            "type_add", "type_follow_and_add" -> watchingData.value = value
            "type_update" -> RequestHelper.launchRequest(viewModelScope) {
                // The LiveData changes only after await returns, so if the request throws, the
                // screen keeps showing the old flags.
                WordFilterApi.watchUser(user.id(), value).await()
                watchingData.value = value
            }
        }
    }

    /**
     * 获取用户的特别关注设置
     * @param userName 用户名
     */
    fun getWatchingPreference(userName: String) {
        RequestHelper.launchRequest(viewModelScope) {
            val preference = RequestHelper.awaitOrNull(WordFilterApi.getWatchingPreference(userName))
            // A null result leaves the current flags unchanged instead of clearing them.
            preference?.let { watchingData.value = it }
        }
    }

    /**
     * 根据类型回调提示文案和背景资源
     * @param block (title: String, bgRes: Int) -> Unit
     */
    fun showActionHint(block: (title: String, bgRes: Int) -> Unit) {
        // The green-or-red choice follows the action: both add types share bg_c14, and the removal
        // uses bg_c15.
        when (type) {
            "type_add" -> block("添加到特别关心", R.drawable.bg_c14)
            "type_follow_and_add" -> block("关注并添加到特别关心", R.drawable.bg_c14)
            "type_update" -> block("从特别关心移除", R.drawable.bg_c15)
        }
    }

    fun onAction(context: Context, requestSuccess: () -> Unit) {
        when (type) {
            "type_add", "type_follow_and_add" -> {
                TrackBuilder.createFromContext(context).contentInfo {
                    contentId = user.id()
                    contentType = ContentType.USER
                }.clickEvent("set_particular_user_click").track()
                RequestHelper.launchRequest(viewModelScope) {
                    // Sends the flags exactly as the user toggled them locally, because the add
                    // types never synced them earlier.
                    WordFilterApi.watchUser(user.id(), liveData.value!!).await()
                    // Updated only after the server call succeeds, so listeners on the bus never
                    // see a watch state the server rejected.
                    user.isWatching = true
                    BusManager.post(UserHolder(user))
                    requestSuccess()
                }
            }
            "type_update" -> {
                TrackBuilder.createFromContext(context).contentInfo {
                    contentId = user.id()
                    contentType = ContentType.USER
                }.clickEvent("unset_particular_user_click").track()
                RequestHelper.launchRequest(viewModelScope) {
                    WordFilterApi.unwatchUser(user.id()).await()
                    user.isWatching = false
                    BusManager.post(UserHolder(user))
                    requestSuccess()
                }
            }
        }
    }

    fun setWatching(watching: Boolean) {
        // Example: from (false, false, false), setWatching(true) copies in postPush = true and
        // keeps the other two flags.
        updateWatchingPreference(watchingData.value!!.copy(postPush = watching))
    }

    fun setNotifyOn(notifyOn: Boolean) {
        updateWatchingPreference(watchingData.value!!.copy(relationshipStatePush = notifyOn))
    }

    fun setLiveOn(liveOn: Boolean) {
        updateWatchingPreference(watchingData.value!!.copy(storyPush = liveOn))
    }

    companion object

    @Suppress("UNCHECKED_CAST")
    class WatchingViewModelFactory(private val type: String, private val user: User) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a WatchingViewModel whatever modelClass asks for. The cast only holds when
            // the caller requests this class.
            return WatchingViewModel(type, user) as T
        }
    }
}
