/*
 * Wraps a MovableTagView that fills its parent and relays its events. The create factory builds
 * the view at the origin. The init block wires two things: drag moves drive the tint of the delete
 * area, and tag removals drive an on-screen animation, a haptic tap and the external listener.
 * attachTo replaces every child of the given parent with the tag view. The remaining methods
 * forward to the view.
 */
package app.compose

import com.weltatix.jike.R

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.ViewGroup
import android.widget.ImageView
import app.story.publish.StoryLabel
import app.story.publish.StoryTag
import app.theme.getColor
import app.theme.getDrawableOrThrow
import app.util.VibrationHelper
import com.weltatix.jike.bu.story.ui.widget.MovableTagView

class StoryTagController private constructor(
    private val tagView: MovableTagView,
    private val layDeleteArea: ViewGroup,
    private val ivRemoveAnim: ImageView
) {
    /**
     * This is read at each removal rather than captured in init, so it can be set at any time;
     * while it is null, removals are not reported outward.
     */
    private var onTagRemovedListener: ((StoryTag) -> Unit)? = null

    companion object {
        fun create(
            context: Context,
            layDeleteArea: ViewGroup,
            ivRemoveAnim: ImageView
        ): StoryTagController {
            // The view fills its parent and sits at (0, 0), so its coordinates match the parent's.
            val tagView = MovableTagView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                x = 0f
                y = 0f
            }

            return StoryTagController(tagView, layDeleteArea, ivRemoveAnim)
        }
    }

    /**
     * This holds the last applied highlight state, so updateUiWithTouchEvent recolors only when
     * the state flips.
     */
    private var isHighlighted = false
    private val ivDelete: ImageView = layDeleteArea.findViewById(R.id.ivDelete)

    init {
        // 注册回调
        tagView.touchHelper.setMoveListener(::updateUiWithTouchEvent)

        // 设置移动这删除的回调
        tagView.onTagRemovedListener = { it, delete ->
            if (delete) {
                // The animation and haptic run only for removals flagged as deletes; the outer
                // listener below is invoked in both cases.
                showRemoveAnimAt(it.tagMoveHandler.getCenterOnScreen())
                VibrationHelper.hapticTap(tagView)
            }
            onTagRemovedListener?.invoke(it)
        }
    }

    private fun showRemoveAnimAt(pos: Pair<Float, Float>) {
        val context = ivRemoveAnim.context
        // If the resource is not an AnimationDrawable, nothing is shown.
        val anim = context.getDrawableOrThrow(R.drawable.anim_delete_tag) as? AnimationDrawable
        if (anim != null) {
            // This centers the image on the point; for example, pos (300, 500) with a 100×80
            // measured size gives a translation of (250, 460). Half the size is computed by
            // integer division.
            ivRemoveAnim.translationX = pos.first - ivRemoveAnim.measuredWidth / 2
            ivRemoveAnim.translationY = pos.second - ivRemoveAnim.measuredHeight / 2
            ivRemoveAnim.setImageDrawable(anim)
            anim.start()
        }
    }

    private fun updateUiWithTouchEvent(x: Float, y: Float) {
        // Highlight is on whenever x exceeds y; for example, (0.8, 0.3) is on and (0.3, 0.3) is
        // off.
        val shouldHighlight = x > y
        // takeIf skips the block when the state is unchanged, so repeated moves do not reapply the
        // same color filter.
        layDeleteArea.takeIf { isHighlighted != shouldHighlight }?.let {
            val context = it.context
            val color = getColor(
                context,
                if (shouldHighlight) R.color.sys_delete_color else R.color.sys_i65_color
            )

            ivDelete.setColorFilter(color)
            isHighlighted = shouldHighlight
        }
    }

    /**
     * This returns this so calls can be chained after create.
     */
    fun setTagStyle(tagStyle: StoryLabel): StoryTagController {
        tagView.setTagStyle(tagStyle)
        return this
    }

    fun attachTo(parent: ViewGroup): StoryTagController {
        // Any previous children are dropped, leaving the tag view as the parent's only child.
        parent.removeAllViews()
        parent.addView(tagView)
        return this
    }

    fun setOnTagRemovedListener(listener: (StoryTag) -> Unit) {
        onTagRemovedListener = listener
    }

    fun getTags(): List<StoryTag> {
        return tagView.storyTags
    }

    fun hasTags(): Boolean {
        return tagView.storyTags.isNotEmpty()
    }

    fun reset() {
        tagView.removeFlaggedTags()
    }

    fun setTags(tags: List<StoryTag>) {
        tagView.setTagsFrom(tags)
    }

    fun setDragPosition(i: Int) {
        tagView.touchHelper.setBoundary(i)
    }

    fun refresh() {
        tagView.resetAndSelectFirst()
    }

    fun getTagDoubleClickObs() = tagView.tagDoubleClickObs
    fun getTagMoveObs() = tagView.tagMoveObs

    fun release() {
        tagView.clearSelection()
    }
}
