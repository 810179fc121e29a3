package app.limit

import app.rxlifecycle.PreferenceProperty

/**
 * Each key string is the stored preference name; the second argument is the default.
 */
object AppSettings {
    var CURRENT_NIGHT_MODE by PreferenceProperty("current_night_mode", -1)

    var SHOW_PRIVATIZE_GUIDE by PreferenceProperty("SHOW_PRIVATIZE_GUIDE", false)

    var livePipPermissionRequestTime by PreferenceProperty("LIVE_PIP_PERMISSION_REQUEST_TIME", 0L)

    /**
     * Base URL of the API server, e.g. "http://127.0.0.1:8080". Empty means the API host of the
     * selected environment (envhost.ApiEnvs). Read when the network client is set up.
     */
    var apiBaseUrl by PreferenceProperty("api_base_url", "")
}
