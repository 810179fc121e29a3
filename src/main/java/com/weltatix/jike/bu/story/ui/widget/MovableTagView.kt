/*
 * Draws a stack of story tags, each through its move handler's matrix, and sends touches on this
 * view to the topmost tag under the finger. TagList holds the draw order: the last tag is drawn on
 * top. A touched tag moves to the end of the list and becomes currentTag, which gets an outline
 * with corner handles and two new relays that draw guide lines and angle labels on a separate
 * directive view. A second tap on the current non-plain-text tag without dragging takes it out of
 * the list into pendingTag and emits it on tagDoubleClickObs; setTagStyle or applyPendingStyle
 * later puts it back, optionally with a new style. Drag state reaches callers through tagMoveObs,
 * and the selection clears itself three seconds after the finger lifts.
 */
package com.weltatix.jike.bu.story.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.alpha
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withSave
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.audio.band.HighBand
import app.audio.band.LevelHigh
import app.audio.band.LevelMedium
import app.audio.band.LevelNone
import app.audio.band.LowBand
import app.audio.band.MidBand
import app.audio.band.ScaleLevel
import app.audio.band.SinBand
import app.story.publish.StickerTransform
import app.story.publish.StoryLabel
import app.story.publish.StoryTag
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getDrawableOrThrow
import app.util.AppContext
import app.util.VibrationHelper
import collections.move
import com.weltatix.jike.R
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlin.math.acos
import kotlin.math.sqrt
import ui.binding.StoryCalendarBinding3

class MovableTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {


    /**
     * Tag that receives touch deltas and gets the outline; it is always a member of tagList or
     * null, because every removal path resets it.
     */
    private var currentTag: StoryTag? = null
    /**
     * Tag detached by a second tap, held outside tagList until applyPendingStyle adds it back at
     * the top of the stack.
     */
    private var pendingTag: StoryTag? = null


    /**
     * Screen position of this view, read once on first access and cached, so it is not updated if
     * the view later moves on screen.
     */
    private val absLocation by lazy {
        intArrayOf(0, 0).apply {
            this@MovableTagView.getLocationOnScreen(this)
        }.let {
            it[0].toFloat() to it[1].toFloat()
        }
    }
    /**
     * Looked up through rootView, so it needs a view with id tag_move_lines somewhere in the same
     * window hierarchy.
     */
    private val rootBinding by lazy {
        rootView.findViewById<View>(R.id.tag_move_lines)
            .let { StoryCalendarBinding3.bind(it) }
    }

    /**
     * Posted 3 s after a gesture ends on a tag and removed when a new touch hits a tag, so the
     * selection outlives short pauses between gestures.
     */
    private val clearRunnable = Runnable {
        clearSelection()
    }

    /**
     * Every tag leaving the list through removeTag or removeTagsWhere is passed to reset(),
     * including tags only being detached to pendingTag.
     */
    private val tagList = TagList { it.reset() }
    /**
     * Holds the last "moved" result of handleTouch; it has no initial value, so the first touch
     * always emits.
     */
    private val tagStateSubject = BehaviorRelay.create<Boolean>()
    private val tagDoubleClickSubject = BehaviorRelay.create<StoryTag>()

    private val tagRect = RectF()

    private val closeBitmap: Bitmap

    var onTagRemovedListener: ((StoryTag, Boolean) -> Unit)? = null

    /**
     * TagTouchHandler calls tryRemoveTag with a rect of its own choosing; the view only decides
     * whether the current tag lies outside it.
     */
    var touchHelper = TagTouchHandler(::tryRemoveTag)


    companion object {
        // Half the side of each corner handle square, so every handle is 5 dp wide.
        private val HANDLE_HALF_SIZE = AppContext.app.dipFloatToPx(2.5f)
        private val CORNER_RADIUS = AppContext.app.dipToPx(4)
        private val ARROW_SIZE = AppContext.app.dipToPx(10).toFloat()

        private fun radiansToDegrees(radians: Double): Float = Math.toDegrees(radians).toFloat()

        // Returns the unsigned angle between two vectors in radians, from 0 to π; a zero-length
        // vector makes the division give NaN or infinity, and acos then returns NaN.
        private fun vectorAngle(vector1: Pair<Float, Float>, vector2: Pair<Float, Float>): Float {
            val magnitude1 = sqrt(vector1.first * vector1.first + vector1.second * vector1.second)
            val magnitude2 = sqrt((vector2.first * vector2.first + vector2.second * vector2.second))
            val dotProduct = vector1.first * vector2.first + vector1.second * vector2.second
            return acos(dotProduct / magnitude1 / magnitude2)
        }
    }
    init {
        closeBitmap = getDrawableOrThrow(context, R.drawable.ic_close_white).toBitmap(
            context.dipToPx(16),
            context.dipToPx(16)
        )
        // All touch handling goes through the listener rather than onTouchEvent.
        setOnTouchListener(this::handleTouch)
    }
    /**
     * Ordered tag store where list order is draw order, so the last index is the topmost tag.
     */
    class TagList(
        private val onRemoved: (StoryTag) -> Unit,
    ) {
        private val tags = mutableListOf<StoryTag>()

        val count: Int
            get() = tags.size

        val lastIndex: Int
            get() = tags.lastIndex

        val lastTag: StoryTag?
            get() = tags.lastOrNull()

        /**
         * Returns the backing mutable list itself, not a copy; storyTags copies it for outside
         * callers.
         */
        val allTags: List<StoryTag>
            get() = tags

        fun addTag(tag: StoryTag) = tags.add(tag)

        fun filterTags(predicate: (StoryTag) -> Boolean): List<StoryTag> = tags.filter(predicate)

        fun findTag(predicate: (StoryTag) -> Boolean): StoryTag? = tags.find(predicate)

        fun forEachTag(action: (StoryTag) -> Unit) {
            tags.forEach(action)
        }

        fun getTag(index: Int): StoryTag = tags[index]

        /**
         * Searches from the end so that, where tags overlap, the topmost drawn tag wins.
         */
        fun lastIndexOfTag(predicate: (StoryTag) -> Boolean): Int {
            for (index in tags.indices.reversed()) {
                if (predicate(tags[index])) {
                    return index
                }
            }
            return -1
        }

        fun moveTag(from: Int, to: Int) {
            tags.move(from, to)
        }

        /**
         * The callback runs before removal, so it still sees the tag while it is in the list.
         */
        fun removeTag(tag: StoryTag) {
            onRemoved(tag)
            tags.remove(tag)
        }

        /**
         * Matches are collected before removal so each one gets the callback exactly once.
         */
        fun removeTagsWhere(predicate: (StoryTag) -> Boolean) {
            tags.filter(predicate).forEach(onRemoved)
            tags.removeAll(predicate)
        }
    }
    /**
     * Centre of the area above linearRow in screen coordinates. For example, a 1080×1920 view with
     * a visible 200 px row at screen (0, 0) gives (540, 860).
     */
    private fun getDirectiveCenter(): PointF {
        val offsetHeight = if (rootBinding.linearRow.visibility == VISIBLE) {
            rootBinding.linearRow.measuredHeight
        } else {
            0
        }
        return PointF(measuredWidth / 2f, (measuredHeight - offsetHeight) / 2f).apply {
            offset(absLocation.first, absLocation.second)
        }
    }

    /**
     * Deselects the tag and parks it in pendingTag without notifying onTagRemovedListener, unlike
     * tryRemoveTag.
     */
    private fun detachTag(tag: StoryTag) {
        tagList.removeTag(tag)
        tag.isSelected = false
        pendingTag = tag
    }

    /**
     * If the current tag's centre is outside the square, the tag is removed, listeners are told,
     * and the new topmost tag becomes current. For example, rect (0,100,300,900) is checked as
     * (0,100,300,400).
     */
    private fun tryRemoveTag(rect: Rect) {
        // Square area starting at the top edge of the given rect
        val normalizedRect = Rect(rect.left, rect.top, rect.right, rect.top + rect.width())
        (currentTag?.takeIf { !it.tagMoveHandler.isCenterInside(normalizedRect) })
            ?.let {
                onTagRemovedListener?.invoke(it, true)
                tagList.removeTag(it)
                setCurStoryTag(tagList.lastTag)
            }
    }

    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // On a tag hit, cancel any pending auto-clear and show the directive overlay for guide
            // lines.
            MotionEvent.ACTION_DOWN -> {
                selectTagAt(event.x, event.y)
                if (currentTag != null) {
                    removeCallbacks(clearRunnable)
                }
                currentTag?.let {
                    rootBinding.directive.isVisible = true
                }
            }

            // This check reads isEditing before it is cleared below, so a gesture that dragged the
            // tag never counts as a second tap; only an already selected, undragged,
            // non-plain-text tag is detached.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                currentTag?.let {
                    if (it.isSelected && !it.isEditing && !it.tagStyle.isPlainText) {
                        it
                    } else {
                        null
                    }
                }?.let {
                    detachTag(it)
                    tagDoubleClickSubject.accept(it)
                    setCurStoryTag(null)
                }
            }
        }

        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            currentTag?.isEditing = false
        }

        // Feeds the event to the touch handler with this view's bounds; a true result marks the
        // tag as editing for the rest of the gesture.
        val moved = currentTag?.let {
            val rect = Rect(0, 0, measuredWidth, measuredHeight)
            touchHelper.onTouchEvent(
                rect,
                it.tagMoveHandler,
                event,
            )
        }
            ?.also { hasMoved ->
                currentTag?.let { tag ->
                    if (hasMoved) {
                        tag.isEditing = true
                    }
                }
            } ?: false

        // The gesture has ended: hide the overlay and schedule the auto-clear. If a guide level or
        // angle band is still showing, tap once and push the neutral values (LevelNone, HighBand),
        // which clear both overlays through the relay subscribers.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (currentTag != null) {
                removeCallbacks(clearRunnable)
                postDelayed(clearRunnable, 3000L)
            }
            rootBinding.directive.isGone = true
            currentTag?.let { tag ->
                val handler = tag.tagMoveHandler
                val stateLevel = handler.stateSubject?.value
                val hasStateLevel = stateLevel != null && stateLevel.value != LevelNone.value
                val edgeBand = handler.edgeSubject?.value
                val hasEdgeBand = edgeBand != null && edgeBand != HighBand
                if (hasStateLevel || hasEdgeBand) {
                    VibrationHelper.hapticTap(this@MovableTagView)
                    handler.stateSubject?.accept(LevelNone)
                    handler.edgeSubject?.accept(HighBand)
                }
            }
        }

        // Emits only when the moved flag flips, so observers get one event per change, not one per
        // touch event.
        if (tagStateSubject.value != moved) {
            tagStateSubject.accept(moved)
        }
        if (currentTag?.isEditing == true) {
            invalidate()
        }
        // Returns false only for a DOWN that hits no tag, so the view does not claim the gesture
        // and views underneath can take it.
        return !(event.actionMasked == MotionEvent.ACTION_DOWN && currentTag == null)
    }

    /**
     * Called for every value the state relay receives, including LevelNone, so the haptic tap
     * fires on each change. LevelMedium draws a vertical line through the directive centre and
     * LevelHigh a horizontal one.
     */
    private fun drawDirectiveLines(level: ScaleLevel) {
        val directiveView = rootBinding.directive
        VibrationHelper.hapticTap(this@MovableTagView)
        // The centre is read at draw time, so the line follows later layout changes of linearRow.
        directiveView.doOnDraw = { canvas, paint, _, w, h ->
            with(canvas) {
                withSave {
                    if (level == LevelMedium) {
                        canvas.drawLine(getDirectiveCenter().x, 0f, getDirectiveCenter().x, h.toFloat(), paint)
                    }
                    if (level == LevelHigh) {
                        canvas.drawLine(0f, getDirectiveCenter().y, w.toFloat(), getDirectiveCenter().y, paint)
                    }
                }
            }
        }
        // Both this method and drawAngleLabels write the single doOnDraw slot, so whichever relay
        // emitted last owns the overlay.
        if (level == LevelNone) {
            directiveView.doOnDraw = null
        }
        directiveView.invalidate()
    }

    /**
     * LowBand draws a horizontal line through the tag centre labelled "0°" or "180°" by the sign
     * of level.level; MidBand draws a vertical line labelled "90°"; HighBand clears.
     */
    private fun drawAngleLabels(tag: StoryTag, level: SinBand) {
        val directiveView = rootBinding.directive
        // Read once when the band changes, not inside the draw lambda, so the lines stay where the
        // tag was at that moment.
        val center = tag.tagMoveHandler.getCenterOnScreen()
        val width = tag.tagStyle.bubbleBounds.width()

        directiveView.doOnDraw = { canvas, paint, textPaint, w, h ->
            with(canvas) {
                withSave {
                    if (level == LowBand) {
                        canvas.drawLine(0f, absLocation.second + center.second, w.toFloat(), absLocation.second + center.second, paint)
                        val scaleFactor = tag.tagMoveHandler.getScaledSize(width)
                        val textXOffset = absLocation.first + center.first + scaleFactor / 2 + directiveView.context.dipToPx(10)
                        val textYOffset = absLocation.second + center.second - directiveView.context.dipToPx(2)

                        // Label sits 10 dp to the right of the scaled tag's right edge and 2 dp
                        // above the line.
                        val textLabel = if (level.level > 0) "0°" else "180°"
                        val textPosition = textXOffset to textYOffset
                        canvas.drawText(textLabel, textPosition.first, textPosition.second, textPaint)
                    } else if (level == MidBand) {
                        canvas.drawLine(
                            center.first + absLocation.first,
                            0f,
                            absLocation.first + center.first,
                            h.toFloat(),
                            paint
                        )
                        val scaleFactor = tag.tagMoveHandler.getScaledSize(width)
                        // Despite its name, this is a y coordinate: the label is placed half the
                        // scaled width plus 10 dp above the tag centre.
                        val textXOffset = absLocation.second + center.second - scaleFactor / 2 - directiveView.context.dipToPx(10)
                        val textLabel = (absLocation.first + center.first + directiveView.context.dipToPx(2)) to textXOffset
                        canvas.drawText("90°", textLabel.first, textLabel.second, textPaint)
                    }
                }
            }
        }
        if (level == HighBand) {
            directiveView.doOnDraw = null
        }
        directiveView.invalidate()
    }

    private val arcRect = android.graphics.RectF()

    private val tagPath = Path()

    /**
     * Uses arcTo, so if the path's current point differs from the arc start, a straight line joins
     * them.
     */
    private fun addArc(path: Path, centerX: Float, centerY: Float, radius: Float, startAngle: Float, sweepAngle: Float) {
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        path.arcTo(arcRect, startAngle, sweepAngle)
    }
    /**
     * Builds a label with an arrow pointing left: a triangle ARROW_SIZE wide over the full height,
     * joined to a rectangle, with every corner rounded by CORNER_RADIUS.
     */
    private fun drawArrowShape(canvas: Canvas, paint: Paint, bounds: android.graphics.RectF) {
        tagPath.reset()

        val arrowWidth = ARROW_SIZE
        // Outer angle at the lower body corner where the bottom edge turns toward the arrow tip: π
        // minus the angle between rightward (1,0) and the edge vector from (left+ARROW_SIZE,
        // bottom) to (left, centerY). When the arrow width equals half the height, the edge vector
        // is (-w,-w), the angle between is 135°, and this gives 45°.
        val angleInRadians = Math.PI - vectorAngle(
            1f to 0f,
            vector2 = -arrowWidth to (bounds.centerY() - bounds.bottom)
        )
        val angleInDegrees = radiansToDegrees(angleInRadians)
        // Tangent length of the fillet at the arrow's base corners. With a 45° angle and a 4 dp
        // radius, it is 4·tan(22.5°) ≈ 1.66 dp.
        val xOffset = CORNER_RADIUS * Math.tan(angleInRadians / 2).toFloat()

        tagPath.moveTo(bounds.left + arrowWidth + xOffset, bounds.bottom)

        // Bottom base fillet runs clockwise from the bottom of its circle (90°) by angleInDegrees,
        // e.g. 90° to 135° for the 45° case.
        addArc(tagPath, bounds.left + arrowWidth + xOffset, bounds.bottom - CORNER_RADIUS, CORNER_RADIUS.toFloat(), 90f, angleInDegrees)

        // Interior angle at the tip between the edges to the top and bottom base corners; it is
        // 90° when the arrow width is half the height.
        val topToBottomAngle = vectorAngle(
            arrowWidth to (bounds.top - bounds.centerY()),
            vector2 = arrowWidth to (bounds.bottom - bounds.centerY())
        )
        val topToBottomRadians = Math.PI - topToBottomAngle
        val radiusOffsetX = CORNER_RADIUS * Math.tan(topToBottomRadians / 2) * Math.cos((topToBottomAngle / 2).toDouble()).toFloat()
        val radiusOffsetY = CORNER_RADIUS * Math.sin(topToBottomRadians / 2)
        tagPath.lineTo(bounds.left + radiusOffsetX.toFloat(), bounds.centerY() + radiusOffsetY.toFloat())

        // Tip fillet centre sits r/sin(tip/2) right of the left edge, e.g. 1.414r for a 90° tip.
        // The arc runs from -225° to -135°, which starts exactly at the point of the previous
        // lineTo (left+0.707r, centerY+0.707r).
        addArc(tagPath, bounds.left + CORNER_RADIUS / Math.sin((topToBottomAngle / 2).toDouble()).toFloat(), bounds.centerY(), CORNER_RADIUS.toFloat(), (-180 - radiansToDegrees(topToBottomRadians / 2)), radiansToDegrees(topToBottomRadians))

        // Start point of the top base fillet, mirroring the end of the bottom one, e.g.
        // (left+w−0.293r, top+0.293r) for 45°.
        tagPath.lineTo(bounds.left + arrowWidth - Math.cos(angleInRadians).toFloat() * xOffset, bounds.top + Math.sin(angleInRadians).toFloat() * xOffset)

        addArc(tagPath, bounds.left + arrowWidth + xOffset, bounds.top + CORNER_RADIUS, CORNER_RADIUS.toFloat(), -90 - angleInDegrees, angleInDegrees)

        // Right side uses quadratic corners instead of arcs; close() draws the bottom edge back to
        // the starting point.
        tagPath.lineTo(bounds.right - CORNER_RADIUS, bounds.top)
        tagPath.quadTo(bounds.right, bounds.top, bounds.right, bounds.top + CORNER_RADIUS)
        tagPath.lineTo(bounds.right, bounds.bottom - CORNER_RADIUS)
        tagPath.quadTo(bounds.right, bounds.bottom, bounds.right - CORNER_RADIUS, bounds.bottom)
        tagPath.close()

        canvas.drawPath(tagPath, paint)
    }

    /**
     * Fills the text background. When the last line is short, the bottom-right part of the
     * rectangle steps in to hug that line.
     */
    private fun drawTagShape(canvas: Canvas, tagStyle: StoryLabel, bounds: android.graphics.RectF) {
        // A fully transparent text colour draws no background at all.
        if (tagStyle.textPaint.color.alpha == 0) {
            return
        }

        val lineWidth = tagStyle.getLastLineWidth(tagStyle.textBounds.left)?.toFloat()
        // A plain rounded rect is used for a single line, an unknown width, or a last line ending
        // within two corner radii of the text's right edge.
        if (lineWidth == null || tagStyle.layout!!.lineCount <= 1 || lineWidth >= tagStyle.textBounds.right - 2 * CORNER_RADIUS) {
            canvas.drawRoundRect(bounds, CORNER_RADIUS.toFloat(), CORNER_RADIUS.toFloat(), tagStyle.fillPaint)
            return
        }

        // Bottom step ends 8 dp past the last line's width, starting at that line's top.
        val backgroundRight = lineWidth + context.dipToPx(8)
        val backgroundTop = tagStyle.getLastLineTop(tagStyle.textBounds.top)!!.toFloat()

        // Path goes clockwise from the top-left corner, steps inward at backgroundTop, and comes
        // back along the bottom.
        tagPath.reset()
        tagPath.moveTo(bounds.left, bounds.top + CORNER_RADIUS)
        tagPath.quadTo(bounds.left, bounds.top, bounds.left + CORNER_RADIUS, bounds.top)
        tagPath.lineTo(bounds.right - CORNER_RADIUS, bounds.top)
        tagPath.quadTo(bounds.right, bounds.top, bounds.right, bounds.top + CORNER_RADIUS)
        tagPath.lineTo(bounds.right, backgroundTop - CORNER_RADIUS)
        tagPath.quadTo(bounds.right, backgroundTop, bounds.right - CORNER_RADIUS, backgroundTop)
        tagPath.lineTo(backgroundRight + CORNER_RADIUS, backgroundTop)
        tagPath.quadTo(backgroundRight, backgroundTop, backgroundRight, backgroundTop + CORNER_RADIUS)
        tagPath.lineTo(backgroundRight, bounds.bottom - CORNER_RADIUS)
        tagPath.quadTo(backgroundRight, bounds.bottom, backgroundRight - CORNER_RADIUS, bounds.bottom)
        tagPath.lineTo(bounds.left + CORNER_RADIUS, bounds.bottom)
        tagPath.quadTo(bounds.left, bounds.bottom, bounds.left, bounds.bottom - CORNER_RADIUS)
        tagPath.close()

        canvas.drawPath(tagPath, tagStyle.fillPaint)
    }

    /**
     * Draws a filled square of 2·HANDLE_HALF_SIZE around each corner of rect.
     */
    private fun drawCornerHandles(canvas: Canvas, rect: Rect, paint: Paint) {
        paint.style = Paint.Style.FILL

        canvas.drawRect(
            rect.left.toFloat() - HANDLE_HALF_SIZE,
            rect.top.toFloat() - HANDLE_HALF_SIZE,
            rect.left.toFloat() + HANDLE_HALF_SIZE,
            rect.top.toFloat() + HANDLE_HALF_SIZE,
            paint
        )

        canvas.drawRect(
            rect.right.toFloat() - HANDLE_HALF_SIZE,
            rect.top.toFloat() - HANDLE_HALF_SIZE,
            rect.right.toFloat() + HANDLE_HALF_SIZE,
            rect.top.toFloat() + HANDLE_HALF_SIZE,
            paint
        )

        canvas.drawRect(
            rect.right.toFloat() - HANDLE_HALF_SIZE,
            rect.bottom.toFloat() - HANDLE_HALF_SIZE,
            rect.right.toFloat() + HANDLE_HALF_SIZE,
            rect.bottom.toFloat() + HANDLE_HALF_SIZE,
            paint
        )

        canvas.drawRect(
            rect.left.toFloat() - HANDLE_HALF_SIZE,
            rect.bottom.toFloat() - HANDLE_HALF_SIZE,
            rect.left.toFloat() + HANDLE_HALF_SIZE,
            rect.bottom.toFloat() + HANDLE_HALF_SIZE,
            paint
        )

        // Resets the style to STROKE because the same strokePaint outlines the selection rectangle
        // on the next frame.
        paint.style = Paint.Style.STROKE
    }

    /**
     * Everything is drawn in the tag's own coordinates under its transform, so moves, scales and
     * rotations need no geometry changes here.
     */
    private fun drawTag(canvas: Canvas, tag: StoryTag) {
        val transformMatrix = tag.tagMoveHandler.getTransformMatrix()

        canvas.withSave {
            concat(transformMatrix)

            val tagStyle = tag.tagStyle
            // tagRect is shared scratch, reloaded from bubbleBounds before each use.
            tagRect.set(tagStyle.bubbleBounds)

            if (tag.tagStyle.isPlainText) {
                drawArrowShape(canvas, tagStyle.fillPaint, tagRect)
            } else {
                drawTagShape(canvas, tagStyle, tagRect)
            }

            tagRect.set(tagStyle.bubbleBounds)
            tagStyle.draw(canvas)

            // Plain-text tags get the close icon as a 16 dp square just right of the arrow,
            // centred vertically. For example, a 40 dp tall bubble places it 12 dp below the top.
            if (tag.tagStyle.isPlainText) {
                tagRect.left += ARROW_SIZE
                tagRect.right = tagRect.left + context.dipToPx(16)
                tagRect.top = tagRect.top + (tagRect.bottom - tagRect.top - context.dipToPx(16)) / 2f
                tagRect.bottom = tagRect.top + context.dipToPx(16)
                canvas.drawBitmap(closeBitmap, null, tagRect, null)
            }
        }
    }

    /**
     * Each call gives the new tag fresh relays with new subscriptions, even when the tag is
     * already current. The previous tag's relays are cleared only if it is a different instance,
     * so the relays just assigned are kept.
     */
    private fun setCurStoryTag(tag: StoryTag?) {
        if (currentTag != tag) {
            invalidate()
        }
        tag?.let { selectedTag ->
            selectedTag.tagMoveHandler.stateSubject = BehaviorRelay.create<ScaleLevel>().apply {
                subscribe { drawDirectiveLines(it) }
            }
            selectedTag.tagMoveHandler.edgeSubject = BehaviorRelay.create<SinBand>().apply {
                subscribe { drawAngleLabels(selectedTag, it) }
            }
        }
        currentTag?.takeIf { it !== tag }?.tagMoveHandler?.apply {
            stateSubject = null
            edgeSubject = null
        }
        currentTag = tag
    }

    /**
     * Grows bounds by 5 dp on each side, so the touch area is larger than the drawn bubble.
     */
    private fun inflateTouchRect(bounds: Rect): Rect {
        val expandedBounds = Rect(bounds)
        expandedBounds.inset(-context.dipToPx(5), -context.dipToPx(5))
        return expandedBounds
    }

    /**
     * Reuses a detached tag if one is pending, keeping its transform; otherwise it creates a new
     * tag.
     */
    fun setTagStyle(tagStyle: StoryLabel) {
        if (applyPendingStyle(tagStyle).not()) {
            addTag(tagStyle)
        }
    }

    /**
     * A new tag starts with a transform built from its grown bounds and goes on top of the stack.
     */
    private fun addTag(tagStyle: StoryLabel) {
        StoryTag(
            StickerTransform(
                inflateTouchRect(tagStyle.bubbleBounds)
            ), tagStyle
        ).let {
            tagList.addTag(it)
            invalidate()
        }
    }

    /**
     * Topmost hit becomes current and moves to the top of the stack without being marked selected.
     * Hitting it again while it is already current and on top sets isSelected, which makes the
     * next undragged UP detach it.
     */
    private fun selectTagAt(x: Float, y: Float) {
        val foundIndex = tagList.lastIndexOfTag { tag ->
            tag.tagMoveHandler.containsPoint(x to y)
        }
        // A miss deselects and clears the current tag.
        if (foundIndex < 0 || foundIndex >= tagList.count) {
            currentTag?.isSelected = false
            setCurStoryTag(null)
        } else {
            if (currentTag == null || foundIndex != tagList.lastIndex || tagList.getTag(foundIndex) !== currentTag) {
                currentTag?.isSelected = false
                setCurStoryTag(tagList.getTag(foundIndex))
                tagList.moveTag(foundIndex, tagList.lastIndex)
            } else {
                currentTag!!.isSelected = true
            }
        }
    }

    /**
     * Also run by clearRunnable.
     */
    fun clearSelection() {
        currentTag?.isSelected = false
        setCurStoryTag(null)
        invalidate()
    }

    /**
     * Draws all tags in list order, then the current tag's outline and handles last under the same
     * matrix, so they appear above every tag.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        tagList.forEachTag { drawTag(canvas, it) }
        val boundRect = currentTag ?: return
        val matrix = boundRect.tagMoveHandler.getTransformMatrix()
        canvas.withSave {
            concat(matrix)
            val tagBounds = currentTag!!.tagMoveHandler.rect
            canvas.drawRect(tagBounds, currentTag!!.tagStyle.strokePaint)
            drawCornerHandles(canvas, boundRect.tagMoveHandler.rect, currentTag!!.tagStyle.strokePaint)
        }
    }

    /**
     * Appends the pending tag, or a copy of it carrying overrideStyle with its handler rect reset
     * to the grown new bounds. Returns false when nothing is pending.
     */
    fun applyPendingStyle(overrideStyle: StoryLabel? = null): Boolean {
        return pendingTag?.let { pendingTag ->
            val tag = overrideStyle?.let {
                pendingTag.copy(tagStyle = it).apply {
                    this.tagMoveHandler.rect.set(inflateTouchRect(it.bubbleBounds))
                }
            } ?: pendingTag
            tagList.addTag(tag)
            this.pendingTag = null
            invalidate()
            true
        } ?: false
    }

    /**
     * Plain-text tags are removed through TagList, so each is reset but onTagRemovedListener is
     * not called.
     */
    fun removeFlaggedTags() {
        tagList.removeTagsWhere { it.tagStyle.isPlainText }
    }

    fun setTagsFrom(tags: List<StoryTag>) {
        tags.forEach {
            tagList.addTag(it)
        }
        invalidate()
    }

    /**
     * Detaches the first plain-text tag found into pendingTag, replacing any tag already pending.
     */
    fun resetAndSelectFirst() {
        clearSelection()
        val firstPending = tagList.findTag { it.tagStyle.isPlainText }
        if (firstPending != null) {
            detachTag(firstPending)
        }
    }

    /**
     * Copy of the list, so callers cannot see later reordering.
     */
    val storyTags: List<StoryTag> get() = tagList.allTags.toList()

    val tagTexts: List<String>
        get() = tagList.filterTags { !it.tagStyle.isPlainText }
            .map { it.tagStyle.text }

    val tagDoubleClickObs: Observable<StoryTag> get() = tagDoubleClickSubject.hide()

    /**
     * skip(1) drops the first value each subscriber gets, which is the replayed latest state when
     * one exists.
     */
    val tagMoveObs: Observable<Boolean> get() = tagStateSubject.hide().skip(1)

}
