package story

import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import com.weltatix.jike.library.data.server.meta.story.Story
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import story2.StoryViewHolder

open class StoryAdapter : BaseLoadMoreAdapter<StoryViewHolder, Story>(StoryViewHolder::class.java) {

    private val doubleClickSubject = PublishRelay.create<Unit>()

    // No base of any version declares this; read as isAutoLoadEnabled it turned on the type registry, which has no binder for Story.
    fun isOptionEnabled(): Boolean = true

    /**
     * Callers get a stream they can only observe, not push into.
     */
    fun observeDoubleClick(): Observable<Unit> = doubleClickSubject.hide()


    override fun createItemViewHolder(parent: ViewGroup): StoryViewHolder {
        return StoryViewHolder(parent, this).apply {
            // Every holder's double tap goes into one shared relay, so observers cannot tell which
            // item was tapped.
            doubleTapObservable.subscribe {
                doubleClickSubject.accept(Unit)
            }
        }
    }

}
