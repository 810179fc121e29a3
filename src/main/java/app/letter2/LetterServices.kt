/*
 * A process-wide singleton that holds the letter feature's shared objects. These are one
 * main-thread coroutine scope, lazily created data sources, and the repositories and controller
 * assembled from them. Each lazy value is built on first access, and the shared instances are
 * passed into each consumer. appContext is separate: it has to be assigned before it is read.
 */
package app.letter2

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.account2.AccountService
import app.bridge.api.JsonConverter
import app.init.ServiceRegistry
import app.letter3.LetterRepository
import app.letter3.LetterUnreadRepository
import app.letter3.RemoteDataSource
import app.letter3.WebsocketDataSource
import app.message.local.ConversationDataSource
import app.services.ServiceLocator
import app.user.remote.UserRemoteDataSource
import com.weltatix.jike.library.database.DB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Silences the lint warning about a Context in a static field. The stored value is the Application
 * itself.
 */
@SuppressLint("StaticFieldLeak")
internal object LetterServices {
    val scope: CoroutineScope = MainScope()
    /**
     * A getter, so the process lifecycle owner is fetched on every read rather than cached.
     */
    val lifecycle: LifecycleOwner get() = ProcessLifecycleOwner.get()

    val userService: AccountService by lazy {
        ServiceRegistry.requireService(AccountService::class)
    }

    val jsonConverter: JsonConverter by lazy { ServiceLocator.json }

    val dao: ConversationDataSource by lazy { DB.instance.getLock() }

    val repository: RemoteDataSource by lazy { RemoteDataSource() }
    val store: UserRemoteDataSource by lazy { UserRemoteDataSource() }
    val config: WebsocketDataSource by lazy { WebsocketDataSource() }
    val navigator: LetterNavigator by lazy { LetterNavigator() }

    /**
     * Receives the same scope and remote source instances that sync and controller use.
     */
    val manager: LetterRepository by lazy {
        LetterRepository(
            jsonConverter, dao, repository, store, scope
        )
    }
    val sync: LetterUnreadRepository by lazy { LetterUnreadRepository(repository, config) }

    val controller: LetterServiceImpl by lazy {
        LetterServiceImpl(
            navigator, manager, sync, scope
        )
    }

    /**
     * Reading this before LetterAppLike.initialize assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
}
