/*
 * Sets up the sport feature at startup: copies the mock setting and the context into
 * SportRegistry, registers its service as PlaybackController, then runs upload polling only while
 * logged in.
 */
package app.sport2

import android.app.Application
import app.account2.AccountService
import app.init.ApplicationInitializer
import app.init.ServiceRegistry
import app.playback.PlaybackController
import app.rxlifecycle.PreferenceProperty
import app.toast.ToastAlert
import com.weltatix.jike.business.sport.domain.UploadPolling
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SportAppLike : ApplicationInitializer {

    companion object MockSettings {
        private val mockModePreference = PreferenceProperty("sports_mock_mode", false)

        /**
         * Backed by the PreferenceProperty delegate under key "sports_mock_mode", defaulting to
         * false.
         */
        internal var isMockMode: Boolean by mockModePreference
    }

    override fun initialize(application: Application) {
        SportRegistry.context = application
        // Set before any SportRegistry lazy member is read, since the controller picks mock or
        // real only once.
        SportRegistry.isMockMode = MockSettings.isMockMode

        if (SportRegistry.isMockMode) {
            ToastAlert.showMessage("正在 Mock 运动数据...")
            SportChannels.channel.info { "mock mode" }
        }

        ServiceRegistry.register(PlaybackController::class, SportRegistry.service)

        // 账号状态获取跟踪
        val account = ServiceRegistry.requireService(AccountService::class)
        SportRegistry.scope.launch {
            // collectLatest cancels the running awaitPolling when a new login value arrives, so a
            // false emission stops the polling.
            account.loginFlag.collectLatest { isLoggedIn ->
                if (isLoggedIn) {
                    awaitPolling(SportRegistry.polling)
                }
            }
        }
    }

    /**
     * 等待定时任务无限挂起直到取消
     */
    private suspend fun awaitPolling(polling: UploadPolling) = suspendCancellableCoroutine<Unit> {
        // Never resumes; only cancellation ends it, and cancellation calls stop.
        polling.start()

        it.invokeOnCancellation {
            polling.stop()
        }
    }
}
