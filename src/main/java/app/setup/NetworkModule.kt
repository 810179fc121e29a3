package app.setup

import app.limit.AppSettings
import app.settings.ApiEnvironmentStore
import envhost.ApiEnvs
import token.TokenSettings

/**
 * What the app's API client is built from.
 */
object NetworkModule {

    /**
     * The headers switched on in the environment settings, by header key.
     */
    @JvmStatic
    val headers: Map<String, String>
        get() = ApiEnvironmentStore.enabledHeaders.associate { it.key to it.value }

    /**
     * The system property "jike.api.baseUrl" when set (how a run points the app at another server),
     * else null.
     */
    @JvmStatic
    val runServer: String?
        get() = System.getProperty("jike.api.baseUrl")?.takeIf { it.isNotEmpty() }

    /**
     * The run's server when set, else the "api_base_url" setting when set, else the API host of the
     * current environment.
     */
    @JvmStatic
    val baseUrl: String
        get() = runServer ?: AppSettings.apiBaseUrl.ifEmpty { ApiEnvs.apiEnv.baseUrl() }

    /**
     * The server that takes uploads in place of the upload host and the storage zone: the one the
     * run's own server when set, else null.
     */
    @JvmStatic
    val uploadServer: String?
        get() = runServer

    @JvmStatic
    val tokenSettings = TokenSettings(
        accessKeyName = "x-jike-access-token",
        refreshKeyName = "x-jike-refresh-token",
        loginPath = "/app_auth_tokens.refresh"
    )
}
