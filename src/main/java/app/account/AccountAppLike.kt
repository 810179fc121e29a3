/*
 * Sets up the account layer at application start. initialize puts the application Context and an
 * AccountServiceImpl into ServiceRegistry, builds the SSO client, then starts coroutines on a
 * shared main scope. One coroutine forwards accountFlow values to BusManager as UserResponseState
 * events, and others run syncAccount once and log each account flow. The repository and navigator
 * handed to the service are lazily created companion values, so every initializer instance shares
 * them.
 */
package app.account

import android.app.Application
import android.content.Context
import account.AccountManager
import account.AccountRepository
import account.UserApi
import app.account2.AccountService
import app.common.BusManager
import app.coroutine.launchTask
import app.init.ApplicationInitializer
import app.init.ServiceRegistry
import app.services.ServiceLocator
import app.user2.UserResponseState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import sso.SsoClient
import sso.SsoClientFactory

class AccountAppLike : ApplicationInitializer {
    override fun initialize(application: Application) {
        // This must come before the next line, because reading servicesInstance there first builds
        // the lazy AccountRepository, which looks Context up in ServiceRegistry.
        ServiceRegistry.register(Context::class, application)
        val instance = AccountServiceImpl(scope, servicesInstance, storeInstance)
        ServiceRegistry.register(AccountService::class, instance)
        // This fills the lateinit jkApi, and reading it before initialize has run throws
        // UninitializedPropertyAccessException.
        jkApi = SsoClientFactory.create(application, "")
        legacyEvents()
        logger(ServiceRegistry.getService(AccountService::class))
    }

    // Re-posts every user update on the event bus
    private fun legacyEvents() {
        val svc = ServiceRegistry.getService(AccountService::class)
        scope.launch {
            svc.accountFlow.collect { BusManager.post(UserResponseState(it)) }
        }
    }

    private fun logger(account: AccountService) {
        scope.launchTask {
            // A failing syncAccount is caught and logged here, not rethrown, so an unsynced
            // account only shows up in the log.
            try {
                account.syncAccount()
                logger.info { "Account ready!" }
            } catch (ex: Throwable) {
                logger.error(ex) { "Account can't ready" }
            }
        }
        // Each flow gets its own coroutine because collect suspends until that flow completes, so
        // collecting them one after another in one coroutine would stall at the first.
        scope.launch {
            account.userResponseOnce.collect {
                logger.info { "Account: ${it.user.screenName()} ${it.user.id()}" }
            }
        }
        scope.launch {
            account.account.collect {
                logger.debug { "Account updated: ${it.user.screenName()}" }
            }
        }
        scope.launch {
            account.accountFlow.collect {
                logger.info { "Account changed to ${it.user.screenName()}" }
            }
        }
        scope.launch {
            account.loggedInUserFlow.collect {
                logger.info { "Account logged in: ${it.user.screenName()}" }
            }
        }
        scope.launch {
            account.loggedOutFlow.collect {
                logger.info { "Account logged out: ${it.user.screenName()}" }
            }
        }
    }

    companion object {
        lateinit var jkApi: SsoClient

        /**
         * This lives in the companion, so every coroutine launched by this class shares one
         * main-thread scope for the whole process.
         */
        private val scope = MainScope()

        private val services by lazy {
            AccountRepository(
                AccountManager(ServiceRegistry.getService(Context::class), ServiceLocator.json),
                UserApi(),
                scope
            )
        }
        private val store by lazy { AccountNavigatorImpl() }

        val servicesInstance: AccountRepository
            get() = services

        val storeInstance: AccountNavigatorImpl
            get() = store
    }
}
