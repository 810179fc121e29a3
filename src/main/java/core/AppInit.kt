package core

import android.app.Application
import android.content.Context
import app.account.AccountAppLike
import app.agreement.AgreementDialog
import app.bootstrap.AppVersionMigrator
import app.bootstrap.CrashHandler
import app.bootstrap.StrictModeConfigurator
import app.bootstrap2.NotificationAppLike
import app.common.BusManager
import app.common.create
import app.core.AppInitializer
import cachefile.CacheDir
import app.deeplink.AppInitHook
import app.deeplink.CacheClearer
import app.deeplink.FlagChecker
import app.deeplink.HandlerDispatcher
import app.core.XCrashHelper
import app.entry.AppLikeImpl
import app.event.EventSubscriberIndex
import app.init.ApplicationInitializer
import app.letter2.LetterAppLike
import app.limit.AppConfig
import app.media.AudioFocusController
import app.media2.PictureModuleInitializer
import app.net.NetworkManager
import app.player.PlayerContextHolder
import app.sdk.AppBootstrap
import app.sdk.CrashReporter
import app.share6.ShareInitializer
import app.sport2.SportAppLike
import app.support.ConfigSupport
import app.support.ConfigSupportHolder
import app.update.ActivityTracker
import app.userprofile.ProfileModuleInit
import app.services.ServiceLocator
import app.util.AndroidUtil
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcConfig
import com.weltatix.jike.library.database.DB
import com.weltatix.jike.model.room.RgAppDatabase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import launchinit.AppInitState
import app.post.compose.SendingPostManager
import media.setup.MediaHooksInstaller
import route.Navigator

/**
 * The start of the main process (com.weltatix.jike.global.RgApp). [start] sets up what every
 * screen needs before Application.onCreate returns: the base (storage, JSON, logging, network),
 * crash handling, version migration, the event bus, the module initializers, the deep-link routes
 * and the hooks of the media and player parts. What can wait runs right after on the main thread;
 * when it has run, [AppInitState] says so and the splash goes on.
 */
class AppInit(private val app: Application) {

    private val scope = MainScope()

    /** AccountAppLike comes first: the others look up its AccountService. */
    private fun modules(): List<ApplicationInitializer> = listOf(
            AccountAppLike(),
            AppLikeImpl(),
            NotificationAppLike(),
            LetterAppLike(),
            SportAppLike(),
            ShareInitializer(),
            ProfileModuleInit(),
            PictureModuleInitializer(),
    )

    fun start() {
        // First: it sets the app context that everything below reads (isDebuggable among them).
        AppInitializer.init(app)
        // The upload's temporary files (zipped logs, processed pictures) go under the app's cache directory.
        CacheDir.setContext(app)
        com.weltatix.jike.core.AppConfig.context = app
        // AppInitializer configures the API client; the plain clients (pages, images, video) get the default setup.
        listOf(NetworkManager.cleanCache, NetworkManager.imageCache, NetworkManager.videoCache).forEach { it.init() }
        val debug = AndroidUtil.isDebuggable()
        // Both databases are built once here; their getInstance() throws before.
        RgAppDatabase.buildOldDatabase(app)
        DB.init(app)
        CrashHandler.install()
        AppVersionMigrator.migrate(app)
        StrictModeConfigurator.enableStrictMode(debug)
        // Before the modules: they post on the bus while starting.
        BusManager.initialize(create(app, debug, listOf(EventSubscriberIndex())))
        modules().forEach { it.initialize(app) }
        // The post left in the editor (a draft, or one whose sending broke off) comes back, and its sending follows the bus.
        SendingPostManager.restoreFromDisk()
        // The services by name that have no registration yet; creating the "route" one registers the deep-link routes.
        ServiceLocator.apply {
            register("handler", HandlerDispatcher())
            register("cache", CacheClearer())
            register("network", FlagChecker())
            register("audio", AudioFocusController())
            register("route", AppInitHook())
        }
        ActivityTracker.register(app)
        MediaHooksInstaller.install()
        PlayerContextHolder.init(NetworkManager.videoCache.getOkClient()) { CrashReporter.captureException(it) }

        scope.launch {
            ConfigSupportHolder.initialize(app, object : ConfigSupport {
                override val dcConfig: DcConfig
                    get() = AppConfig.manifestInstance().base

                override fun openUrl(context: Context, url: String) {
                    Navigator.openUrl(context, url)
                }
            })
            XCrashHelper.upload()
            // The SDKs start only once the user has accepted the privacy agreement (isAgreed()
            // is true while it never was); otherwise NavigatorImpl.checkPrivacyThen starts them.
            if (!AgreementDialog.isAgreed()) {
                AppBootstrap.init(app)
            }
            AppInitState.instance.markLoaded()
        }
    }

    /** Safe when [start] never ran. */
    fun stop() {
        scope.cancel()
    }
}
