/*
 * Keeps the API environment settings in preferences: the environment list taken from server
 * configs, the chosen host key and the set of enabled header names. Configs come in through
 * applyConfigs, which stores them and also passes them to ApiEnvs. Reads such as enabledHeaders
 * and headerMap join the stored headers with the enabled names on every access, so they always
 * reflect the latest writes.
 */
package app.settings

import app.rxlifecycle.PreferenceListProperty
import app.rxlifecycle.PreferenceProperty
import com.weltatix.jike.library.data.server.meta.configs.ApiEnv
import com.weltatix.jike.library.data.server.meta.configs.ApiEnvHeader
import com.weltatix.jike.library.data.server.meta.configs.Configs
import envhost.ApiEnvs
import kotlin.properties.Delegates

object ApiEnvironmentStore {
    var environments: ApiEnv by PreferenceProperty("available_environment_list", ApiEnv())
        private set
    private var selectedHostKey: String by PreferenceProperty("environment_api_host_selected", defaultValue = "prod")
    private var selectedHeaderKeys: List<String> by PreferenceListProperty("environment_api_header_selected", String::class)
    /**
     * Loaded once from the stored list when the object is first used. Every reassignment writes
     * the new set back as a list, so a change only persists if the whole set is replaced.
     */
    private var selectedHeaderSet: Set<String> by Delegates.observable(selectedHeaderKeys.toSet()) { _, _, new ->
        selectedHeaderKeys = new.toList()
    }

    val host: String
        get() = selectedHostKey

    val enabledHeaders: List<ApiEnvHeader>
        get() {
            val selectedHeaders = selectedHeaderSet
            val environment = environments
            // Keeps the order of environment.headers. Enabled names with no matching header are
            // left out.
            return environment.headers.filter { selectedHeaders.contains(it.name) }
        }

    val headerMap: Map<String, Pair<ApiEnvHeader, Boolean>>
        get() {
            val selectedHeaders = selectedHeaderSet
            val environment = environments
            // Maps each header name to the header and whether it is enabled. If two headers share
            // a name, the later one wins.
            return environment.headers.associate { it.name to (it to selectedHeaders.contains(it.name)) }
        }

    fun applyConfigs(config: Configs) {
        // A config without apiEnvironments leaves both the stored list and ApiEnvs unchanged.
        val env = config.apiEnvironments ?: return
        environments = env
        ApiEnvs.setEnvConfig(env)
    }

    fun setHost(name: String) {
        selectedHostKey = name
    }

    fun setHeaderEnabled(header: String, enabled: Boolean) {
        // Works on a copy and then reassigns it, so the observable delegate sees the change and
        // persists it. Adding a name that is already there, or removing one that is absent, still
        // causes a write.
        val selectedHeaders = selectedHeaderSet.toMutableSet()
        if (enabled) {
            selectedHeaders.add(header)
        } else {
            selectedHeaders.remove(header)
        }
        selectedHeaderSet = selectedHeaders
    }
}
