/*
 * Stores and reads video playback positions. updatePosition pushes each TypedRef into a subject
 * whose subscriber hands it to dao.insert on the io scheduler, in the order received, so callers
 * don't wait for the write. getLastPosition looks up the record by the video's type and id and
 * emits its timestamp, or 0 when none is found. One instance is shared through getOrCreate.
 */
package app.player.dao

import app.feed2.VideoItem
import app.util.RxUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import video.preview.TypedRef

class VideoPlayPositionManager private constructor(private val dao: VideoPlayPositionDao) {

    // Positions are written to the dao on the main scheduler
    private val positionSubject = PublishSubject.create<TypedRef>().apply {
        observeOn(Schedulers.io())
                .doOnNext { dao.insert(it) }
                .subscribe()
    }

    fun updatePosition(videoPlayPosition: TypedRef) {
        positionSubject.onNext(videoPlayPosition)
    }

    fun getLastPosition(mediable: VideoItem): Observable<Long> {
        return RxUtils.createAsync {
            dao.findPosition(mediable.type(), mediable.id())?.timestamp ?: 0L
        }
    }

    companion object {
        private var instance: VideoPlayPositionManager? = null

        fun getOrCreate(videoPlayPositionDao: VideoPlayPositionDao): VideoPlayPositionManager {
            // Later calls return the first instance and ignore the dao they pass in.
            return instance ?: VideoPlayPositionManager(videoPlayPositionDao).apply {
                VideoPlayPositionManager.instance = this
            }
        }
    }
}
