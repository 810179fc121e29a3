/*
 * Works out where a story viewer gets its stories, using the Intent that opened it. The source can
 * be a list passed in the intent, the featured stories, one user's stories, or a single story
 * looked up by id. init reads the extras and must run before loadStories, and it reports whether
 * any source is present. scrollToIndex and reportIndex link the viewer's position to the start
 * index and, when a list was passed in, post that position on the bus.
 */
package app.compose

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.account2.AccountHelper
import app.api.StoryApi
import app.common.BusManager
import app.core.JikeRouter
import app.story.publish.Index
import app.user2.UserIdsHolder
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.data.server.response.story.StoryListResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class StoryListHelper {
    private var user: UserIds? = null
    private var username: String? = null
    private var response: StoryListResponse? = null
    private var hasResponse: Boolean = false
    /**
     * -1 means no start position; scrollToIndex uses it once and then resets it.
     */
    private var index = -1


    fun scrollToIndex(rv: RecyclerView) {
        // Index 0 is skipped because the list already starts there.
        if (index > 0) {
            rv.scrollToPosition(index)
            index = -1
        }
    }

    val hasUser: Boolean
        get() = user.let { it != null && AccountHelper.instance.isMyId(it.username) }

    /**
     * When a list came in the intent, the first call emits it after 200 ms on the main thread and
     * then drops it, and every later call fetches featured stories with the cursor. Otherwise the
     * user's stories are fetched; failing that, the story id is fetched and wrapped in a one-item
     * response; with neither, nothing is emitted.
     */
    fun loadStories(lastCursor: Any?): Observable<StoryListResponse> {
        if (hasResponse) {
            // the list passed in by the intent is served once, later pages come from the server
            response?.let {
                return Observable.just(it)
                        .delay(200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { response = null; }

            }

            return StoryApi.listFeaturedStories(user?.username ?: "", lastCursor)
        }
        return user?.let { StoryApi.listUserStories(it.username, lastCursor) }
                ?: username?.let {
                    StoryApi.getStory(it).map { story: Story ->
                        StoryListResponse().apply {
                            data.add(story)
                        }
                    }
                }
                ?: Observable.empty()
    }

    fun setUsername(username: String) {
        // Replaces any user from the intent with one that carries only this username.
        this.user = UserIds(username = username)
    }

    fun markStoryRead(id: String): Observable<ServerResponse> {
        return StoryApi.readStory(id)
            .doOnNext { response ->
                user?.let {
                    // Each emitted response posts the current user on the bus, but only when a
                    // user is set.
                    BusManager.post(UserIdsHolder(it))
                }
            }
    }

    fun init(intent: Intent): Boolean {
        user = intent.getParcelableExtra<UserIds>("userIds")
        username = JikeRouter.getIntentId(intent)
        readFromIntent(intent)

        // True when the intent gave a user with a username, a non-empty story id, or a story list.
        return (user != null && (user?.hasUsername() ?: false)) || !username.isNullOrEmpty() || response != null
    }

    private fun readFromIntent(intent: Intent) {
        response = intent.getParcelableExtra<StoryListResponse>("data")
        // An empty load-more key is turned into null, the same as having no key.
        if ((response?.loadMoreKey as String?)?.isEmpty() == true) {
            response?.loadMoreKey = null
        }
        index = intent.getIntExtra("index", -1)
        hasResponse = response != null
    }

    fun reportIndex(currentIndex: Int) {
        // Only views opened with an intent list post their position.
        if (hasResponse) {
            BusManager.post(Index(currentIndex))
        }
    }
}
