/*
 * Adapts a TextView to FollowController.FollowView: content, enabled state and tags go straight to
 * the view, and the click stream runs the supplied callback before each click reaches subscribers.
 */
package xmas

import android.content.Context
import android.widget.TextView
import com.weltatix.jike.component.user.follow.FollowController
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks

class FollowButtonBinder(
    private val tv: TextView,
    private val onClick: () -> Unit
) : FollowController.FollowView {
    override fun context(): Context = tv.context

    /**
     * Only the text is written; the selected flag has no effect on the view.
     */
    override fun updateContent(content: String, selected: Boolean) {
        tv.text = content
    }

    // view clicks, with the click callback run on each emission
    override fun clicks(): Observable<Unit> {
        return tv.clicks().doOnNext { onClick() }
    }

    override fun setEnabled(enabled: Boolean) {
        tv.isEnabled = enabled
    }

    override fun getTag(key: Int): Any? {
        return tv.getTag(key)
    }

    override fun setTag(key: Int, tag: Any?) {
        tv.setTag(key, tag)
    }
}
