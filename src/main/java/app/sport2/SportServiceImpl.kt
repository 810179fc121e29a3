/*
 * Implements PlaybackController by forwarding calls to the sport controller, the repository and
 * upload polling, and reads and writes the mock setting through SportAppLike.
 */
package app.sport2

import android.content.Context
import app.playback.PlaybackController
import app.sport.SportRepository
import app.sport.mock.SportController
import com.weltatix.jike.business.sport.domain.UploadPolling

class SportServiceImpl(
    private val sportController: SportController,
    private val polling: UploadPolling,
    private val repository: SportRepository
) : PlaybackController {
    override suspend fun prepare() {
        sportController.revokeAuthorization()
    }

    override fun setMuted(muted: Boolean) {
        // Updates only the stored setting; the controller already built in SportRegistry keeps its
        // mode.
        SportAppLike.isMockMode = muted
    }

    override suspend fun release() {
        repository.upload()
    }

    override suspend fun checkPermission(context: Context, force: Boolean): Boolean {
        val authorized = sportController.checkAuthorized()
        // When authorized, this returns true. When unauthorized with force, it returns false
        // without asking. Otherwise it returns the result of requesting authorization.
        return if (authorized || force) {
            authorized
        } else {
            sportController.requestAuthorization(context)
        }
    }

    override fun stop() {
        polling.stop()
    }

    override fun isPlaying(): Boolean = SportAppLike.isMockMode

    override fun pause() {
        polling.start()
    }

}
