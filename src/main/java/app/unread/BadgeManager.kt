package app.unread

import io.reactivex.Observable

/**
 * The Me tab's action-bar badge: shown while some Me page entry is marked new.
 */
object BadgeManager {

    fun badgeChanges(): Observable<Boolean> =
        UnreadStatsManager.meState.changes().map { entries -> entries.any { it.showNew() } }.distinctUntilChanged()
}
