/*
 * Bridges a ContentInputHost text field to an ObservableValue. Host text changes are forwarded
 * into a relay until the lifecycle ends, set pushes a value into the relay and then into the host,
 * and get reads the host's current content directly. A PublishRelay replays nothing, so a
 * subscriber sees only text emitted after it subscribes.
 */
package app.post.compose2

import androidx.lifecycle.LifecycleOwner
import app.createpost.ContentInputHost
import app.createpost.ObservableValue
import io.reactivex.Observable
import app.rxlifecycle.bindObservable
import com.jakewharton.rxrelay2.PublishRelay

class ContentTextPresenter(private val createLayout: ContentInputHost,
                           lifecycleOwner: LifecycleOwner) : ObservableValue<String, String?> {

    private val subject = PublishRelay.create<String>()

    init {
        createLayout.observeText().bindObservable(lifecycleOwner).subscribe { content ->
            subject.accept(content)
        }
    }

    override fun observe(): Observable<String> = subject

    override fun get(): String? = createLayout.content

    override fun set(t: String) {
        subject.accept(t)
        createLayout.setContent(t)
    }

}
