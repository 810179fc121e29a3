package app.unread

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The Me tab's action-bar badge: shown while some Me page entry is marked new. Changes reach the
 * page on the main thread (an entry is marked clicked on a database thread).
 */
object BadgeManager {

    fun badgeChanges(): Observable<Boolean> =
        UnreadStatsManager.meState.changes().map { entries -> entries.any { it.showNew() } }.distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
}
