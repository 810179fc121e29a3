/*
 * At startup, registers the notification stats service, then starts both unread counters watching
 * the account service against the process lifecycle. Separately, it syncs the account and then
 * updates the permission tip.
 */
package app.bootstrap2

import app.account2.AccountService
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.launch
import app.notification3.NotificationRepository
import app.rxlifecycle.RequestHelper
import app.init.ApplicationInitializer
import app.init.ServiceRegistry
import app.notification.stats.NotificationStatsService

class NotificationAppLike : ApplicationInitializer {

    override fun initialize(application: Application) {
        // 1. 注册服务
        ServiceRegistry.register(NotificationStatsService::class, AppServices.notificationService)

        // Looked up after registration; the same instance is passed to both watchers and to the
        // sync block.
        val accountService = ServiceRegistry.getService<AccountService>()

        AppServices.scope.launch {
            AppServices.unreadCounter.watch(accountService, ProcessLifecycleOwner.get())
        }

        AppServices.scope.launch {
            AppServices.systemUnreadCounter.watch(accountService, ProcessLifecycleOwner.get())
        }

        RequestHelper.launch(AppServices.scope) {
            accountService.syncAccount()
            NotificationRepository.updatePermissionTip()
        }
    }
}
