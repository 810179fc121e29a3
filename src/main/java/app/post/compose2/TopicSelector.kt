/*
 * Keeps the post's selected topic and reports changes to it. A topic can come from the picker's
 * stream, from set, or from the search screen opened by openTopicSearch, and all of them pass
 * through topicSubject. Subscribing to observe updates currentTopic and emits pairs of previous
 * and current topic. Topic.NONE means no topic.
 */
package app.post.compose2

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.activityresult.TransferResultLauncher
import app.page.TrackBuilder
import app.theme.toBundle
import app.common.BusManager
import app.createpost.ObservableValue
import app.createpost.TopicAttachmentView
import highlight.UrlBuilder
import app.route.ParamsHolder
import app.rxlifecycle.bindObservable
import app.util.ContextUtils
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.bu.search.ui.SearchSingleModeActivity
import com.weltatix.jike.library.data.server.meta.topic.Topic
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.HashMap

/**
 * 话题选择器
 */
class TopicSelector(
    private val topicPicker: TopicAttachmentView,
    private val lifecycleOwner: LifecycleOwner,
    private val suggestionParamsFunc: () -> Map<String, Any?>
) : ObservableValue<Topic, Topic?> {
    private val topicSubject = PublishSubject.create<Topic>()
    /**
     * This subject is fed only inside observe's doOnNext. Picking A and then B, starting from
     * none, gives (NONE, A) and then (A, B).
     */
    private val previousCurrentChangeSubject = PublishSubject.create<Pair<Topic, Topic>>()

    private var currentTopic: Topic = Topic.NONE

    init {
        topicPicker.observeTopic().bindObservable(lifecycleOwner).subscribe { topic ->
            topicSubject.onNext(topic)

            // Each topic from the picker's stream is also tracked as a recommended-tag click.
            TrackBuilder.fromPageTrackable(topic).clickEvent("post_tag_recommend_click").contentFrom(topic).track()
        }
        topicPicker.observeActivity().bindObservable(lifecycleOwner).subscribe { openTopicSearch() }
    }

    override fun observe(): Observable<Topic> {
        return topicSubject.doOnNext { topic ->
            previousCurrentChangeSubject.onNext(currentTopic to topic)
            currentTopic = topic
        }
    }

    /**
     * Topic.NONE maps to null, so callers see no topic.
     */
    override fun get(): Topic? = currentTopic.takeIf { currentTopic != Topic.NONE }

    override fun set(t: Topic) {
        topicPicker.setTopic(t)
        topicSubject.onNext(t)
    }

    fun onTopicsSuggested(topics: List<Topic>) {
        topicPicker.setTopics(topics)
        if (topics.isNotEmpty()) {
            TrackBuilder.fromPageTrackable(topics.first())
                .viewEvent("post_tag_recommend_view")
                .contentInfo {
                    // Ids and contents are joined with commas, so two topics give ids such as a,b.
                    contentId = topics.joinToString(",") { it.id() }
                    content = topics.joinToString(",") { it.content }
                    contentType = ContentType.TOPIC
                }
                .track()
        }
    }

    fun openTopicSearch() {
        // If no AppCompatActivity is found behind the view, no search is opened.
        val activity = ContextUtils.getAppCompatActivity(topicPicker.view.context) ?: return

        // The suggestion params are copied into a new HashMap and posted as a sticky event before
        // the search screen starts.
        BusManager.postSticky(ParamsHolder(HashMap(this.suggestionParamsFunc())))
        val option = UrlBuilder.createBuilder(UrlBuilder.SearchType.TOPIC_PICK)
            .returnResult(true)
            .showHistory(false)
            .hint(activity.getString(R.string.topic_add_for_post_tip))
            .build()
        val intent = Intent(activity, SearchSingleModeActivity::class.java)
            .putExtras(toBundle("searchOption" to option))
        TransferResultLauncher(activity).getResult(intent)
            .toObservable()
            .bindObservable(lifecycleOwner)
            .subscribe { bundle ->
                bundle.getParcelable<Topic>("topic")?.also { topic -> set(topic) }
            }
    }

    /**
     * hide() lets callers subscribe but not push values into the subject.
     */
    fun getPreviousCurrentChanges(): Observable<Pair<Topic, Topic>> = previousCurrentChangeSubject.hide()
}
