/*
 * Holds the selected environment name and a per-environment host table, and exposes one EnvHost
 * per service. Each EnvHost resolves its host from currentEnv when asked, so a new environment
 * affects later calls without rebuilding these objects. setEnvConfig fills the table and
 * setCurrentEnv picks the entry. isOwnUrl checks whether a link belongs to the app's domains or
 * its configured server.
 */
package envhost

import android.net.Uri
import app.setup.NetworkModule

import com.weltatix.jike.library.data.server.meta.configs.ApiEnv
import com.weltatix.jike.library.data.server.meta.configs.ApiEnvHost

object ApiEnvs {
    var currentEnv = "prod"
        private set
    var envHosts: Map<String, ApiEnvHost> = emptyMap()
        private set


    val apiEnv: EnvHost = ConfigEnvHost(ApiEnvHost::apiHost, "api.service.example")

    val websocketEnv: EnvHost = ConfigEnvHost(ApiEnvHost::websocketHost, "realtime-io.service.example")

    val redirectEnv: EnvHost = ConfigEnvHost(ApiEnvHost::redirectHost, "redirect.service.example")

    val trackEnv: EnvHost = ConfigEnvHost(ApiEnvHost::trackHost, "tr.service.example")

    // url 短链转换中转站
    val urlMidwayEnv: EnvHost = ConfigEnvHost(ApiEnvHost::urlMidwayHost, "url.service.example")

    val h5Env: EnvHost = ConfigEnvHost(ApiEnvHost::h5Host, "h5.service.example")

    val appReleaseEnv: EnvHost = EnvAwareHost("app-release-api.service.example")

    // 开放平台接口
    val openEnv: EnvHost = RunServerHost("open.service.example")

    // cdn 接口
    val cdnEnv: EnvHost = Placeholder("cdnv2.service.example")


    fun setEnvConfig(config: ApiEnv) {
        // Replaces the whole table; when two hosts share a name, the later one wins.
        this.envHosts = config.hosts.associateBy { it.name }
    }

    fun setCurrentEnv(env: String) {
        currentEnv = env
    }

    val isProd: Boolean get() = currentEnv == "prod"

    val envNames: Set<String>
        get() {
            // "prod" is always offered, even when the config has no entry for it.
            return setOf("prod") + envHosts.keys
        }

    fun isOwnUrl(url: String): Boolean {
        val domains = setOf(
                "service.example",
                "social.example",
                "platform.example",
                "community.example",
                "portal.example"
        )
        // The app's own server, when a setting points the app at another machine, serves the app's own pages too.
        val ownServer = Uri.parse(NetworkModule.baseUrl).host
        return runCatching {
            val host = Uri.parse(url).host
            if (host != null && host.equals(ownServer, ignoreCase = true)) return true
            // A host matches a domain exactly or as a subdomain, so m.social.example matches but
            // xsocial.example does not; a null or unparsable host yields false.
            domains.any { host != null && (host.equals(it, ignoreCase = true) || host.endsWith(".$it", ignoreCase = true)) }
        }.getOrDefault(false)
    }


}
