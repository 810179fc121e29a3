package tasks

import app.api.AccountApi
import app.home.SplashAdManager
import io.reactivex.Completable

/**
 * The work each launch starts once the account is prepared: reporting the launch and fetching the
 * flash-screen ads for the next splash. Failures are dropped; they only matter for later launches.
 */
object StartupTasks {

    @JvmStatic
    fun completable(): Completable {
        return Completable.mergeArrayDelayError(
                AccountApi.getAppLaunch().ignoreElements(),
                Completable.fromAction { SplashAdManager.loadFlashScreens() }
        ).onErrorComplete()
    }
}
