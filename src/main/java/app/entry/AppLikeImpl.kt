/*
 * Registers a ShareHost implementation at application start, then launches five coroutines that
 * keep collecting account-related flows. Each account emission wipes local caches and databases,
 * updates crash, analytics and log identity, and uploads device identifiers and the push token.
 * Each logged-out emission resets the agreed agreement version and cancels notifications. The
 * collectors run independently, so their order after an account change is not fixed.
 */
package app.entry

import app.account2.AccountService
import app.agreement.AgreementDialog
import app.analytics2.AnalyticsFacade
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.asFlow
import app.init.ApplicationInitializer
import app.init.ServiceRegistry
import com.weltatix.jike.library.database.DB
import com.weltatix.jike.model.room.RgAppDatabase
import app.api.ConfigApi
import app.sdk.CrashReporter
import core.PushTokenRepository
import device.identity.OaidManager
import java.util.TimeZone
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.logging.LogForest
import app.net.NetworkManager
import app.post.compose.SendingPostManager
import push.PushManager2
import app.services.ServiceLocator
import app.share10.ShareHost
import app.story.publish.StoryPublisher
import app.unread.UnreadStatsManager
import app.socket.SocketManager
import androidx.webkit.WebViewCompat

/**
 * 应用生命周期回调
 *
 */
class AppLikeImpl : ApplicationInitializer {

    /**
     * MainScope runs on the main thread under a SupervisorJob, so one failing collector does not
     * cancel its siblings.
     */
    private val scope = MainScope()

    override fun initialize(application: Application) {
        ServiceRegistry.register(ShareHost::class, ActionsImpl(NavigatorImpl()))
        val accountService = ServiceRegistry.getService(AccountService::class)

        // launch does not wait, so initialize returns at once and all five collectors run
        // concurrently.
        scope.launch { cleanupAccountData(accountService) }
        scope.launch { logoutCleanup(accountService) }
        scope.launch { injectUserInfo(accountService) }
        scope.launch { saveDeviceInfo(accountService, application) }
        scope.launch { savePushToken(accountService) }
    }

    private suspend fun cleanupAccountData(accountService: AccountService) {
        // collectLatest cancels an unfinished cleanup when a newer account arrives, at its next
        // suspension point, so on rapid switches only the latest run is sure to finish.
        accountService.accountFlow.collectLatest {
            ConfigApi.syncDynamicConfig()
            RgAppDatabase.getInstance().clearAll()
            ServiceLocator.cache.clear()
            SendingPostManager.clearProgress(true)
            StoryPublisher.cancelSend()
            UnreadStatsManager.refreshAll()
            SocketManager.disconnectAll()
            DB.instance.clearLetter()
        }
    }

    private suspend fun injectUserInfo(accountService: AccountService) {
        // Crash reporter, analytics and log keys all receive the same user taken from each
        // account.
        accountService.accountFlow.map { it.user }.collectLatest { user ->
            CrashReporter.setUser(user)
            AnalyticsFacade.login(user.userId())
            LogForest.logKeyValue("username", user.id())
            LogForest.logKeyValue("userId", user.userId())
            LogForest.logKeyValue("screenName", user.screenName())
        }
    }

    private suspend fun logoutCleanup(accountService: AccountService) {
        accountService.loggedOutFlow.collectLatest {
            AgreementDialog.resetAgreedVersion()
            PushManager2.cancelAllNotifications()
        }
    }

    private suspend fun saveDeviceInfo(accountService: AccountService, context: Context) {
        // combine emits only after both flows have a value, then again whenever either changes.
        // The account value is dropped and serves only as a trigger. For example, account A then
        // identifier X gives one upload, and a later account B gives a second.
        combine(accountService.accountFlow, OaidManager.identifierLiveData.asFlow()) { _, deviceInfo ->
            deviceInfo
        }.collectLatest { deviceInfo ->
            val webViewVersion = WebViewCompat.getCurrentWebViewPackage(context)?.versionName
            // webViewVersion is null when no current WebView package is found.
            NetworkManager.createTypedCall("/users/saveDeviceInfo", Any::class)
                    .param("guid", deviceInfo.uuid)
                    .param("instanceid", deviceInfo.androidId)
                    .param("oaid", deviceInfo.oaid)
                    .param("vaid", deviceInfo.vaid)
                    .param("aaid", deviceInfo.aaid)
                    .param("webViewVersion", webViewVersion)
                    .execute()
        }
    }

    private suspend fun savePushToken(accountService: AccountService) {
        // conflate keeps only the newest token while collection is busy, and collectLatest cancels
        // an upload still running for an older token.
        combine(accountService.accountFlow, PushTokenRepository.tokenFlow) { _, tokenInfo ->
            tokenInfo
        }.conflate().collectLatest { tokenInfo ->
            NetworkManager.createTypedCall("/users/saveDeviceToken", Any::class)
                    .param("registrationId", tokenInfo.regId)
                    .param("pushVendor", tokenInfo.vendor)
                    .param("androidModel", Build.MODEL)
                    .param("androidManufacturer", Build.MANUFACTURER)
                    .param("timeZone", TimeZone.getDefault()?.id ?: "unknown")
                    .param("deviceType", "android")
                    .execute()
        }
    }

}
