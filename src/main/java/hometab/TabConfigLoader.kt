package hometab

import app.api.ConfigApi
import app.logging.LogForest
import com.weltatix.jike.library.data.server.meta.configs.Configs

/**
 * Fetches the server's activity tabs of the home page; ConfigApi stores them and posts the change
 * to the home tabs.
 */
object TabConfigLoader {

    fun load() {
        ConfigApi.getConfigs(Configs.ACTIVITY_TABS)
                .subscribe({}, { LogForest.warn(it) { "activity tabs not loaded" } })
    }
}
