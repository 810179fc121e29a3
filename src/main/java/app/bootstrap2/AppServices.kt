package app.bootstrap2

import app.account2.AccountService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.notification3.NotificationRepository
import app.notification3.NotificationUnreadRepository
import app.notification3.UnreadNotificationCounter
import app.notification3.UnreadSystemNotificationCounter
import app.init.ServiceRegistry
import app.notification.stats.NotificationStatsService

object AppServices {

    /**
     * MainScope uses the main dispatcher and a SupervisorJob, so one failed child does not cancel
     * the rest.
     */
    val scope: CoroutineScope = MainScope()

    val coreConfig : NotificationNavigator by lazy { NotificationNavigator() }
    val preferences : NotificationUnreadRepository by lazy { NotificationUnreadRepository() }
    val accountRepository : NotificationRepository by lazy { NotificationRepository }

    /**
     * Both counters share the same repository and unread store instances, created on first use.
     */
    val userRepository : UnreadNotificationCounter by lazy { UnreadNotificationCounter(accountRepository, preferences) }
    val sessionRepository: UnreadSystemNotificationCounter by lazy { UnreadSystemNotificationCounter(accountRepository, preferences) }

    /**
     * First access builds the whole chain of lazy values above.
     */
    val notificationService : NotificationStatsService by lazy { NotificationStatusProvider(coreConfig, userRepository, sessionRepository) }

    private val pushService : AccountService by lazy { ServiceRegistry.requireService() }

}
