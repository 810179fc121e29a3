/*
 * Holds process-wide notification objects, each built lazily on first access and shared after
 * that. Both unread counters use the same repository pair. The stats service is composed from the
 * navigator and both counters, so the first access to notificationService builds the whole graph.
 */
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
     * MainScope runs on the main dispatcher with a SupervisorJob and is never cancelled here, so
     * work launched in it lasts as long as the process.
     */
    val scope: CoroutineScope = MainScope()

    val notificationNavigator : NotificationNavigator by lazy { NotificationNavigator() }
    val unreadRepository : NotificationUnreadRepository by lazy { NotificationUnreadRepository() }
    val notificationRepository : NotificationRepository by lazy { NotificationRepository }

    val unreadCounter : UnreadNotificationCounter by lazy { UnreadNotificationCounter(notificationRepository, unreadRepository) }
    val systemUnreadCounter: UnreadSystemNotificationCounter by lazy { UnreadSystemNotificationCounter(notificationRepository, unreadRepository) }

    val notificationService : NotificationStatsService by lazy { NotificationStatusProvider(notificationNavigator, unreadCounter, systemUnreadCounter) }

    private val accountService : AccountService by lazy { ServiceRegistry.requireService() }

}
