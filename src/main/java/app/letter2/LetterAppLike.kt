/*
 * Wires the letter feature into app startup. It registers the controller as the LetterActions
 * service and stores the application context. It then launches coroutines on the shared main scope
 * that watch unread state, refresh the inbox when a logged-in user's sponsor flag changes, and log
 * the mailbox switch state.
 */
package app.letter2

import android.app.Application
import app.init.ApplicationInitializer
import app.init.ServiceRegistry
import app.letter.LetterActions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LetterAppLike : ApplicationInitializer {

    override fun initialize(application: Application) {
        ServiceRegistry.register(LetterActions::class, LetterServices.controller)
        LetterServices.appContext = application
        LetterServices.scope.launch { LetterServices.sync.watch(LetterServices.userService, LetterServices.lifecycle) }
        LetterServices.scope.launch {
            LetterServices.userService.loginFlag.collectLatest {
               if (it) {
                   // collectLatest cancels this inner collection whenever loginFlag emits again,
                   // and distinctUntilChanged skips account updates that leave isSponsor
                   // unchanged.
                   LetterServices.userService.account.map { it.user.isSponsor }.distinctUntilChanged().collectLatest {
                       logger.info { "refresh inbox state, isSponsor=$it" }
                       // runCatching keeps a failed refresh from throwing out of the collector and
                       // ending it.
                       kotlin.runCatching { LetterServices.manager.refreshInboxState(it) }
                   }
               }
            }
        }
        startLogging()
    }

    private fun startLogging() {
        LetterServices.scope.launch {
            LetterServices.manager.sponsorMailBoxSwitchState.collect {
                logger.info { "inbox enable: $it" }
            }
        }
    }
}
