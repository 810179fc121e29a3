/*
 * Shows a topic's intro in a shadowed label and, when the row is tapped, returns that topic to the
 * hosting activity as its result. bindItem refreshes the intro text and marks the topic tracked.
 * onCreated sets up the styling and the click stream once per holder, and the click stream reads
 * whatever item is bound at tap time.
 */
package ui.topic

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import app.delegate.createLazy
import app.shape.ShapeBackgrounds
import app.topic.TopicBindingViewHolder
import app.util.ContextUtils
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.rxlifecycle.flatMapNullable
import com.jakewharton.rxbinding3.view.clicks
import ui.binding.LabelBinding
import view.takeIfVisible

class TopicIntroHolder(itemView: View, host: FeedHost<*>) : TopicBindingViewHolder(itemView, host) {

    /**
     * The label is bound on first access, so the view lookup happens once per holder.
     */
    private val binding: LabelBinding by createLazy { ViewBinder.bind(LabelBinding::class.java, itemView) }
    private val introView: TextView get() = binding.labelText

    override fun bindItem(oldItem: Topic?, newItem: Topic, position: Int) {
        super.bindItem(oldItem, newItem, position)
        // Text is set only when takeIfVisible returns the view for a non-empty intro; otherwise
        // the text stays as it was.
        introView.takeIfVisible { newItem.intro().isNotEmpty() }?.run {
            text = newItem.intro()
        }
        if (!newItem.tracked) {
            newItem.tracked = true
        }
    }

    override fun onCreated() {
        super.onCreated()
        ShapeBackgrounds.fillBuilderWithColor(2131099696).withShadowRadius(8f).applyTo(introView)
        // INVISIBLE hides the subscribe control but keeps its layout space.
        subscribeTextView.visibility = View.INVISIBLE
        itemView.clicks()
                .flatMapNullable { item }
                .doOnNext {
                    // Hand the picked topic back to the calling screen
                    val intent = Intent()
                    // The caller reads the topic under the "data" key, and setResult must come
                    // before finish for the result to be delivered.
                    intent.putExtra("data", it)
                    ContextUtils.getActivity(itemContext).setResult(Activity.RESULT_OK, intent)
                    ContextUtils.getActivity(itemContext).finish()
                }
                .subscribe()
    }
}
