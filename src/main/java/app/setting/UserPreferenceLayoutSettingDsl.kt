package app.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.account2.AccountService
import app.api.AccountApi
import app.coroutine.launchTask
import app.init.ServiceRegistry
import app.settings2.SettingsLayoutBuilder
import com.weltatix.jike.library.data.server.meta.user.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * 添加开关设置项，自动处理异步用户偏好加载和持久化。
 *
 * @param title 开关标题
 * @param summary 开关描述
 * @param scope 协程作用域
 * @param key 服务端偏好键名
 * @param value 从 UserPreferences 提取 boolean 值的 lambda
 */
fun SettingsLayoutBuilder.userPreferenceSwitch(
        title: String,
        summary: String? = null,
        scope: CoroutineScope,
        key: String,
        value: (UserPreferences) -> Boolean
) {
    val userService = ServiceRegistry.requireService<AccountService>()
    val checkedLiveData = MutableLiveData<Boolean>()
    // Collects for as long as scope lives, so server-side changes keep the switch in sync.
    scope.launch {
        userService.preferencesFlow
                .map { value(it) }
                .collect { checkedLiveData.value = it }
    }
    // Repeated emissions of the same value do not rebind the switch.
    val distinctCheckedLiveData = checkedLiveData.distinctUntilChanged()
    addSwitchItem(title, summary, distinctCheckedLiveData) { isChecked ->
        val newValue = isChecked
        // Captured before the update so a failed request can restore it; before the flow has
        // emitted, the switch showed the opposite of the new value.
        val oldValue = checkedLiveData.value ?: !newValue
        scope.launchTask {
            // Shows the new value right away, before the request completes.
            checkedLiveData.value = newValue
            runCatching {
                AccountApi.updatePreference(key, newValue).await()
            }.onFailure {
                // 请求失败时恢复原值
                checkedLiveData.value = oldValue
            }
        }
    }
}
