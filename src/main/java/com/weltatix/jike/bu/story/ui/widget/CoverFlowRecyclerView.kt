package com.weltatix.jike.bu.story.ui.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.data.server.response.story.StoryListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Horizontal story list that snaps one card into the middle, with its neighbours at the sides.
 * Each card view that carries a [CoverFlowListener] under R.id.adapter_key_cover_flow_listener
 * hears how far it is from the middle (0 centred, 1 a whole card or more away); [onStackSettled]
 * runs each time a scroll comes to rest.
 */
abstract class CoverFlowRecyclerView(context: Context) : LoadMoreKeyRecyclerView<Story, StoryListResponse>(context) {

    interface CoverFlowListener {
        fun onScrollProgress(progress: Float)
    }

    private val snapHelper = PagerSnapHelper()

    init {
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                dispatchScrollProgress()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    onStackSettled()
                }
            }
        })
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * Adapter position of the card snapped to the middle, or NO_POSITION while nothing is laid
     * out.
     */
    val currentPosition: Int
        get() {
            val view = layoutManager?.let { snapHelper.findSnapView(it) } ?: return NO_POSITION
            return getChildAdapterPosition(view)
        }

    /** A scroll has come to rest with a card in the middle. */
    open fun onStackSettled() {}

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        dispatchScrollProgress()
        // A card that a layout (not a scroll) puts in the middle, such as the first loaded one, is reported as a scroll.
        val middle = layoutManager?.let { snapHelper.findSnapView(it) }
        if (middle != null && middle !== laidOutMiddle) {
            laidOutMiddle = middle
            post { scrollListeners.toList().forEach { it.onScrolled(this, 0, 0) } }
        }
    }

    private var laidOutMiddle: View? = null
    // No initializer: the base adds its listeners while it is constructed.
    private lateinit var scrollListeners: MutableList<OnScrollListener>

    override fun addOnScrollListener(listener: OnScrollListener) {
        super.addOnScrollListener(listener)
        if (!this::scrollListeners.isInitialized) scrollListeners = mutableListOf()
        scrollListeners.add(listener)
    }

    private fun dispatchScrollProgress() {
        val center = width / 2f
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            val listener = child.getTag(R.id.adapter_key_cover_flow_listener) as? CoverFlowListener ?: continue
            val childCenter = (child.left + child.right) / 2f
            // A card half its width off the middle reports 0.5.
            val progress = if (child.width == 0) 0f else min(1f, abs(childCenter - center) / child.width)
            listener.onScrollProgress(progress)
        }
    }
}
