/*
 * Builds story item views in code. Each item is a square frame holding a full-size image and a
 * gradient overlay. A listener that sets the overlay's opacity from cover-flow scroll progress is
 * stored on the frame under a view tag key. Double taps on any item are pushed into a single
 * shared stream, which callers reach through observeDoubleClick.
 */
package com.weltatix.jike.bu.story.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.R
import com.weltatix.jike.bu.story.ui.viewHolder.StoryViewHolder
import com.weltatix.jike.bu.story.ui.widget.CoverFlowRecyclerView
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.lib.adapter.ItemAdapterBase
import io.belvinor.android.sdk.ktx.view.onDoubleClick
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class StoriesAdapter : ItemAdapterBase<StoryViewHolder, Story>(StoryViewHolder::class.java) {
    /**
     * Shared by all holders and emits only Unit, so subscribers learn that some item was
     * double-tapped but not which one.
     */
    private val doubleClickSubject: PublishSubject<Unit> = PublishSubject.create()

    fun observeDoubleClick(): Observable<Unit> =
            doubleClickSubject.hide()

    override fun onCreateNormalViewHolder(parent: ViewGroup): StoryViewHolder {
        val container = object : FrameLayout(parent.context) {
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                // content takes a square sized to the parent's smaller side
                val smallestDimension = Math.min(parent.measuredWidth, parent.measuredHeight)
                // A 1080x720 parent yields exact 720x720 specs for both axes, whatever specs were
                // passed in.
                val size = View.MeasureSpec.makeMeasureSpec(smallestDimension, View.MeasureSpec.EXACTLY)
                super.onMeasure(size, size)
            }
        }
        container.layoutParams = RecyclerView.LayoutParams(-1, -1)

        val image = AppCompatImageView(container.context)
        container.addView(image, -1, -1)
        val fgBar = View(container.context).apply {
            // Starts fully transparent, so the overlay only shows once scroll progress is
            // reported.
            alpha = 0f
            setBackgroundResource(R.drawable.bg_linear_gradient_dark_35_trans)
        }
        container.addView(fgBar, -1, -1)
        container.setTag(R.id.adapter_key_cover_flow_listener, CoverFlowAlphaListener(fgBar))

        val holder = StoryViewHolder(container, this).apply {
            itemView.onDoubleClick {
                doubleClickSubject.onNext(Unit)
                true
            }
        }

        return holder
    }

    class CoverFlowAlphaListener(private val view: View) : CoverFlowRecyclerView.CoverFlowListener {
        override fun onScrollProgress(progress: Float) {
            // Overlay opacity is half the progress: 1.0 gives 0.5 and 0.4 gives 0.2.
            view.alpha = progress * 0.5f
        }
    }
}
