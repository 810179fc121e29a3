/*
 * Lets a reply panel be dragged vertically between three positions (COLLAPSE, HALF, EXPAND) held
 * in a shared CollapsingHeaderState. ReplyDragBox sets the upper bound topOffset and the lower
 * bound anchorOffset from the available height, maxScroll and the keyboard height, and resets the
 * position whenever the keyboard shows or hides. replyDraggable clamps each drag delta into
 * heightOffset, animates the element's height toward it, and on release picks a new position from
 * speed, the last finger direction and which side of the bounds' midpoint heightOffset is on.
 */
package app.letter.reply

import android.view.MotionEvent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import app.letter.widget.defaultImeHeight
import app.letter2.logger
import kotlin.math.abs

@Composable
fun ReplyDragBox(
    modifier: Modifier = Modifier,
    state: CollapsingHeaderState,
    content: @Composable BoxScope.() -> Unit
) {
    // The outer box always fills the width; the caller's modifier goes only to the inner Box.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val imeVisible = defaultImeHeight.current
        val isKeyboardShown = imeVisible > 0

        // topOffset is the largest height a drag may reach; e.g. maxHeight 2000, maxScroll 300 and
        // keyboard 800 give 900.
        state.topOffset = if (state.collapseState == PullUpPosition.COLLAPSE) {
            state.collapsedHeight
        } else {
            constraints.maxHeight - state.maxScroll - imeVisible
        }

        // anchorOffset is the smallest height; while the keyboard is up it drops to
        // collapsedHeight.
        state.anchorOffset = if (imeVisible > 0) {
            state.collapsedHeight
        } else {
            state.expandedHeight
        }

        // 当键盘切换时，重设展开状态和dragHeight
        LaunchedEffect(isKeyboardShown) {
            // Keyed on visibility, not on keyboard height, so this reruns only when the keyboard
            // flips. The branches are tried in order: exactly expandedHeight becomes HALF,
            // anything above collapsedHeight becomes EXPAND, and hiding always becomes COLLAPSE.
            when {
                isKeyboardShown && state.heightOffset == state.expandedHeight ->
                    state.collapseState = PullUpPosition.HALF
                isKeyboardShown && state.heightOffset > state.collapsedHeight ->
                    state.collapseState = PullUpPosition.EXPAND
                !isKeyboardShown -> state.collapseState = PullUpPosition.COLLAPSE
            }

            // Outside EXPAND the panel jumps to the new lower bound for the current keyboard
            // state.
            if (state.collapseState != PullUpPosition.EXPAND) {
                state.heightOffset = state.anchorOffset
            }

            logger.debug {
                "==> keyboard change >>> show: [$isKeyboardShown] " +
                        "status: ${state.collapseState} dragHeight: ${state.heightOffset}"
            }
        }

        Box(
            modifier = modifier.align(Alignment.TopCenter),
            content = content
        )
    }

}

/**
 * remember has no keys, so later changes to these three heights are ignored.
 */
@Composable
fun rememberReplyDragState(
    expandedHeight: Float,
    collapsedHeight: Float,
    maxScroll: Float
): CollapsingHeaderState =
    remember { CollapsingHeaderState(expandedHeight, collapsedHeight, maxScroll) }

/**
 * 使区域可纵向拖动，高度跟随 dragHeight 动画变化；
 * 松手时根据速度、手指方向和当前位置切换展开状态
 */
fun Modifier.replyDraggable(
    state: CollapsingHeaderState
): Modifier = composed {
    // dragY holds the last pointer y in pixels. UP and CANCEL reset it to 0, and the next
    // gesture's DOWN event absorbs that reset before any MOVE is read.
    var dragY by remember { mutableStateOf(0f) }
    var movedDown by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // Uses snap while footerVisible is true, so the height follows the finger during a drag.
    // Otherwise it uses a spring. Each finished animation clears footerVisible.
    val animatedDragHeight = animateFloatAsState(
        targetValue = state.heightOffset,
        animationSpec = if (state.footerVisible) snap() else spring(),
        finishedListener = { state.footerVisible = false }
    )
    // Returning false leaves events unconsumed, so draggable below still receives them; this
    // filter only records direction.
    val offsetModifier = this.pointerInteropFilter {
        // 判断滑动方向
        val direction = it.y - dragY
        dragY = it.y
        when (it.action) {
            // movedDown is true when y increased since the last event. Only the
            // last MOVE before release counts.
            MotionEvent.ACTION_MOVE -> movedDown = direction > 0
            MotionEvent.ACTION_UP -> dragY = 0f
            MotionEvent.ACTION_CANCEL -> dragY = 0f
        }
        false
    }

    // The delta is subtracted because an upward drag (negative delta) grows the height. In HALF
    // the floor is three quarters of anchorOffset, e.g. 400 gives 300, so a drag can pass below
    // collapsedHeight and meet the collapse test on release.
    val draggableState = rememberDraggableState { delta ->
        state.heightOffset = (state.heightOffset - delta).coerceIn(
            if (state.collapseState == PullUpPosition.HALF) {
                state.anchorOffset * 3 / 4
            } else {
                state.anchorOffset
            },
            state.topOffset
        )
        logger.debug {
            "==> dragging >>> status: ${state.collapseState} dragHeight: ${state.heightOffset}"
        }
    }

    // On stop, midpoint is halfway between the bounds, e.g. topOffset 900 and anchorOffset 400
    // give 650. realVel keeps only the speed and takes its sign from movedDown, so positive means
    // downward.
    offsetModifier
        .draggable(
            state = draggableState,
            orientation = Orientation.Vertical,
            onDragStarted = {
                state.footerVisible = true
            },
            onDragStopped = { velocity ->
                val anchor = (state.topOffset + state.anchorOffset) / 2
                val dragOffset = state.heightOffset > anchor
                val realVel = (if (movedDown) 1 else -1) * abs(velocity)
                when (state.collapseState) {
                    PullUpPosition.COLLAPSE -> {
                        // An upward fling faster than 300, or a height above expandedHeight, moves
                        // to HALF at collapsedHeight.
                        if (realVel < -300 || state.heightOffset > state.expandedHeight) {
                            state.collapseState = PullUpPosition.HALF
                            state.heightOffset = state.collapsedHeight
                        }
                    }
                    PullUpPosition.HALF -> {
                        // A downward fling over 3000, or a height below collapsedHeight, sets
                        // COLLAPSE at expandedHeight. An upward fling over 3000, or passing the
                        // midpoint, expands to topOffset. Otherwise the panel settles back at
                        // collapsedHeight.
                        when {
                            // 处于半展开状态时，有惯性时以惯性为准
                            realVel > 3000 || state.heightOffset < state.collapsedHeight -> {
                                state.collapseState = PullUpPosition.COLLAPSE
                                state.heightOffset = state.expandedHeight
                            }
                            realVel < -3000 || dragOffset -> {
                                state.collapseState = PullUpPosition.EXPAND
                                state.heightOffset = state.topOffset
                            }
                            else -> {
                                state.heightOffset = state.collapsedHeight
                            }
                        }
                    }
                    PullUpPosition.EXPAND -> {
                        // Only a fast downward fling collapses. Being at or below the midpoint
                        // drops to HALF, and anything above it returns to topOffset.
                        when {
                            realVel > 3000 -> {
                                state.collapseState = PullUpPosition.COLLAPSE
                                state.heightOffset = state.expandedHeight
                            }
                            !dragOffset -> {
                                state.collapseState = PullUpPosition.HALF
                                state.heightOffset = state.collapsedHeight
                            }
                            else -> {
                                state.heightOffset = state.topOffset
                            }
                        }
                    }
                    else -> Unit
                }
                logger.debug {
                    "==> Drag Stop >>> status: ${state.collapseState} dragHeight: ${state.heightOffset} " +
                            "v: [$velocity] realV: [$realVel] hasMovedDown: [$movedDown]"
                }
            }
        ).height(with(density) { animatedDragHeight.value.toDp() })
}
