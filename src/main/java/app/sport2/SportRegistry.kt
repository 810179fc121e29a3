/*
 * Holds the sport feature's shared objects as lazily created singletons; the first access to
 * service builds controller, polling and repository in turn, so context and isMockMode must
 * already be set.
 */
package app.sport2

import android.annotation.SuppressLint
import android.content.Context
import app.account2.AccountService
import app.init.ServiceRegistry
import app.playback.PlaybackController
import app.sport.SportRemote
import app.sport.SportRepository
import app.sport.mock.HuaweiSportController
import app.sport.mock.MockSportController
import app.sport.mock.SportController
import androidx.lifecycle.ProcessLifecycleOwner
import com.weltatix.jike.business.sport.domain.UploadPolling
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope

/**
 * Suppresses the lint warning about keeping a Context in a static object.
 */
@SuppressLint("StaticFieldLeak")
object SportRegistry {
    lateinit var context: Context

    var isMockMode: Boolean = false

    val scope by lazy { MainScope() }

    /**
     * Chosen once on first access; later changes to isMockMode do not swap it.
     */
    val controller: SportController by lazy {
        if (isMockMode) {
            MockSportController()
        } else {
            HuaweiSportController(context)
        }
    }

    /**
     * The interval argument is 30 minutes, which is 1,800,000 ms.
     */
    val polling by lazy {
        UploadPolling(
            ProcessLifecycleOwner.get(),
            repository,
            controller,
            ServiceRegistry.requireService(AccountService::class),
            TimeUnit.MINUTES.toMillis(30)
        )
    }

    val repository by lazy {
        SportRepository(SportRemote(), controller)
    }

    val service: PlaybackController by lazy {
        SportServiceImpl(controller, polling, repository)
    }
}
