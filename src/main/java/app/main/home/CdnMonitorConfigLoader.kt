/*
 * Fetches the cdnMonitorConfig and availableEnvList configs and passes them to
 * ApiEnvironmentStore; errors are silently dropped.
 */
package app.main.home

import app.api.ConfigApi
import app.settings.ApiEnvironmentStore

object CdnMonitorConfigLoader {

    fun observeConfigs() {
        ConfigApi.getConfigs("cdnMonitorConfig", "availableEnvList")
            .subscribe({ configs ->
                ApiEnvironmentStore.applyConfigs(configs)
            }, {})
    }

}
