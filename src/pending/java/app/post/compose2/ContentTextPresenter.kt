package app.post.compose2

import androidx.lifecycle.LifecycleOwner
import app.createpost.ContentInputHost
import app.createpost.ObservableValue
import rx.Observable
import rxlifecycle.bindObservable
import rxsubject.Relay

class ContentTextPresenter(private val createLayout: ContentInputHost,
                           lifecycleOwner: LifecycleOwner) : ObservableValue<String?, String> {

    private val subject = Relay.create<String>()

    init {
        createLayout.observeText().bindObservable(lifecycleOwner).subscribe { content ->
            subject.accept(content)
        }
    }

    override fun observe(): Observable<String> = subject

    /**
     * This reads the layout directly, not the last emitted value.
     */
    override fun get(): String? = createLayout.content

    override fun set(t: String) {
        // The relay emits before the layout text is replaced.
        subject.accept(t)
        createLayout.setContentText(t)
    }

}
