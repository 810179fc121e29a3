package app.http

import android.app.Application
import app.net.NetworkManager
import app.home.EggEventHandler
import app.settings.ApiEnvironmentStore
import app.setup.NetworkModule
import app.user2.PushEvent
import app.util.AndroidUtil
import client.ClientConfig
import com.google.gson.Gson
import envhost.ApiEnvs
import okhttp3.Interceptor

/**
 * Sets up the app's default API client.
 */
class NetworkClientInit private constructor() {

    @Volatile
    private var config: TokenTimeoutOption = TokenTimeoutOption.getDefault()

    fun getConfig(): TokenTimeoutOption = config

    companion object {
        @JvmStatic
        val instance = NetworkClientInit()

        @JvmStatic
        fun setConfig(option: TokenTimeoutOption) {
            instance.config = option
        }

        /**
         * Responses are parsed with [converter]. The endpoint is NetworkModule.baseUrl, taken after the
         * stored environment has been applied; cookies and tokens are kept per client. The realtime socket is
         * configured with the same headers.
         */
        @JvmStatic
        fun init(application: Application, interceptors: List<Interceptor>, converter: Gson, headers: Map<String, String>) {
            NetworkManager.gson = converter
            ApiEnvs.setEnvConfig(ApiEnvironmentStore.environments)
            ApiEnvs.setCurrentEnv(ApiEnvironmentStore.host)
            val config = ClientConfig.Builder()
                .setEndpoint(NetworkModule.baseUrl)
                .addHeaders(headers)
                .setClientKey(application)
                .enableTokenAuth(application, ifToken = NetworkModule.tokenSettings)
                .configureOkClient { builder ->
                    builder.addInterceptor(UserAgentInterceptor(application))
                    builder.addInterceptor(TokenTimeoutInterceptor())
                    interceptors.forEach { builder.addInterceptor(it) }
                    builder
                }
                // The codes a response carries (a keyword egg, a dialog, a sign-in) are handled over the screen on top.
                .setResponseHandler { result -> PushEvent.of(result.bytes).forEach { EggEventHandler.handleEvent(it) } }
                .build()
            NetworkManager.defaultCache.init(config)
            // The realtime socket (letters' unread count) sends the same headers and the client's token.
            applyHeaders(headers, AndroidUtil.isDebuggable())
        }
    }
}
