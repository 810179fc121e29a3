package app.setting

import androidx.lifecycle.MutableLiveData
import app.services.ServiceLocator
import app.settings2.SettingsLayoutBuilder

/**
 * 添加开关设置项，自动处理状态绑定和持久化。
 *
 * @param title 开关标题
 * @param summary 开关描述
 * @param key 存储键
 * @param onChange 值变化回调
 */
fun SettingsLayoutBuilder.addSwitchSetting(
        title: String,
        summary: String? = null,
        key: String,
        onChange: (Boolean) -> Unit = {}
) {
    val store = ServiceLocator.store
    // Reads the stored value once when the item is built, defaulting to false when the key is
    // absent.
    val checkedLiveData = MutableLiveData(store[key, false])
    addSwitchItem(title, summary, checkedLiveData) { value ->
        checkedLiveData.value = value
        store.put(key, value)
        onChange(value)
    }
}
