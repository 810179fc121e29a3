package app.letter.widget

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Wraps content in a SwipeRefresh and moves it down by the pull distance. JRefresh is drawn in the
 * gap this opens, and both follow one animated offset, so the indicator and the content move
 * together.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PullRefresh(
    modifier: Modifier = Modifier,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    distance: Dp = 120.dp,
    content: @Composable () -> Unit
) {
    // The swipe state is built from the caller's refreshing flag. Its isRefreshing and
    // isSwipeInProgress values choose the offset target, the animation spec and the indicator
    // inputs below.
    val state = rememberSwipeRefreshState(refreshing)
    val density = LocalDensity.current
    // Converts the trigger distance to pixels once per distance or density change. For example,
    // 120.dp at density 2.75 gives 330px.
    val triggerPx = remember(distance, density) {
        with(density) { distance.toPx() }
    }

    // While swiping the content follows the finger; once released while refreshing it settles at the trigger distance
    val offsetY by animateFloatAsState(
        if (!state.isSwipeInProgress && state.isRefreshing) triggerPx else state.indicatorOffset,
        if (state.isSwipeInProgress) snap() else tween(300, easing = LinearOutSlowInEasing)
    )
    // Rounded to whole pixels because IntOffset needs integers. The content uses it as it is and
    // the indicator uses half of it.
    val contentOffset = IntOffset(0, offsetY.roundToInt())

    // Disables the overscroll effect of the scrollable content
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // The same distance is passed as refreshTriggerDistance, so the release threshold matches
        // triggerPx used for the arrow ratio.
        SwipeRefresh(
            state = state,
            onRefresh = onRefresh,
            modifier = modifier,
            refreshTriggerDistance = distance,
            indicator = AvatarComposableSingletons.lambda48821101,
        ) {
            // The indicator is laid out before the content, so the content draws over it where
            // they overlap. arrowDegrees is the pull ratio capped at 1. For example, 165px pulled
            // of 330px gives 0.5, and anything past the trigger gives 1.
            Box {
                // The indicator moves half as far as the content, staying centered in the revealed gap
                JRefresh(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(84.dp)
                        .offset(y = (-42).dp)
                        .offset { contentOffset / 2f },
                    refreshing = state.isSwipeInProgress,
                    enabled = state.isRefreshing,
                    arrowDegrees = (state.indicatorOffset / triggerPx).coerceAtMost(1f),
                )
                // The content box fills the space and is shifted by the full offset.
                Box(
                    modifier = Modifier
                        .offset { contentOffset }
                        .fillMaxSize()
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * While animate is true the value tweens over 300ms toward animatedValue. Otherwise it snaps, so
 * it tracks nonScaleValue frame by frame.
 */
@Composable
private fun animateOrSnap(
    animate: Boolean,
    animatedValue: Float,
    nonScaleValue: Float
): State<Float> = animateFloatAsState(
    if (animate) {
        animatedValue
    } else {
        nonScaleValue
    },
    if (animate) {
        tween(300, easing = LinearEasing)
    } else {
        snap()
    }
)

/**
 * Animates the float repeatedly from [from] to [to] after waiting [animateAfterMs].
 * While [animate] is false the value is [from].
 */
@Composable
private fun animateInfiniteOrDefault(
    animate: Boolean,
    to: Float,
    from: Float,
    animateAfterMs: Long
): State<Float> {
    val float = remember { mutableStateOf(0f) }
    // Keyed on animate, so a change cancels the running coroutine, including the endless
    // animation, and starts the other branch.
    LaunchedEffect(animate) {
        if (animate) {
            delay(animateAfterMs)
            // The repeating animation does not finish by itself; only cancellation stops it. Each
            // frame writes the current value into the state.
            androidx.compose.animation.core.animate(
                initialValue = from,
                targetValue = to,
                animationSpec = infiniteRepeatable(tween(400, easing = LinearEasing), RepeatMode.Restart),
            ) { value, _ ->
                float.value = value
            }
        } else {
            // Resets to the starting value so the rotation begins from from next time.
            float.value = from
        }
    }
    // Returned as read-only State; only the effect above writes it.
    return float
}

/**
 * Draws the refresh indicator: a vertical arrow line that grows with [arrowDegrees]
 * and a rotating arc.
 */
@Composable
private fun JRefresh(
    modifier: Modifier = Modifier,
    refreshing: Boolean,
    enabled: Boolean,
    arrowDegrees: Float,
    style: RefreshIndicatorStyle = RefreshIndicatorStyle.DefaultStyle,
) {
    val strokeWidth = with(LocalDensity.current) { style.strokeWidth.toPx() }
    // With a 3px stroke, arrowHeight is 5.25px, which is the arc radius and the line's x position,
    // and arrowWidth is 7.8px, which is the full arrow length.
    val arrowHeight = 1.75f * strokeWidth
    val arrowWidth = 2.6f * strokeWidth
    // Re-evaluated only when refreshing changes. It is true only if the pull had reached the
    // trigger and enabled was true at that moment.
    var showArrow by remember(refreshing) { mutableStateOf(arrowDegrees >= 1f && enabled) }

    // Once enabled turns false, the arrow stays for 300ms before hiding. showArrow is part of the
    // key, so the effect restarts when it changes.
    LaunchedEffect(enabled, showArrow) {
        if (!enabled && showArrow) {
            delay(300)
            showArrow = false
        }
    }

    // The arc is a near-full 353° ring while enabled or the arrow is shown, and snaps back to 84°
    // otherwise.
    val sweepAngle by animateOrSnap(
        animate = enabled || showArrow,
        animatedValue = 353f,
        nonScaleValue = 84f
    )

    // While refreshing is true the length follows the pull, for example 0.5 × 7.8px = 3.9px.
    // Otherwise it animates to zero.
    val arrowLength by animateOrSnap(
        animate = !refreshing,
        animatedValue = 0f,
        nonScaleValue = arrowDegrees * arrowWidth
    )

    // The track normally spans the full arrowWidth. It shrinks with the arrow only when refreshing
    // is false and the arrow is shown.
    val trackLength = if (!refreshing && showArrow) arrowLength else arrowWidth

    // Rotates the whole indicator while refreshing or while the arrow is shown
    val rotation by animateInfiniteOrDefault(
        animate = enabled || showArrow,
        to = 360f,
        from = 0f,
        animateAfterMs = 300
    )

    // The arc stroke animates to zero only in the window when refreshing and enabled are both
    // false but showArrow is still true. It then snaps back to strokeWidth.
    val arcStrokeWidth by animateOrSnap(
        animate = !refreshing && !enabled && showArrow,
        animatedValue = 0f,
        nonScaleValue = strokeWidth
    )

    // Rotation turns around the canvas center. The translate then moves the origin there, so both
    // lines and the arc share that center.
    Canvas(modifier = modifier) {
        rotate(rotation) {
            translate(center.x, center.y) {
                // The background track is drawn first so the foreground line covers it. Negative y
                // points upward.
                drawLine(
                    color = style.backgroundColor,
                    start = Offset(arrowHeight, 0f),
                    end = Offset(arrowHeight, -trackLength),
                    strokeWidth = strokeWidth
                )
                drawLine(
                    color = style.foregroundColor,
                    start = Offset(arrowHeight, 0f),
                    end = Offset(arrowHeight, -arrowLength),
                    strokeWidth = strokeWidth
                )
                // Angle 0 is the 3 o'clock position, at (arrowHeight, 0). That is exactly where
                // the lines start, so the arc begins at the arrow's base.
                drawArc(
                    color = style.foregroundColor,
                    startAngle = 0f,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = Offset(-arrowHeight, -arrowHeight),
                    size = Size(arrowHeight * 2f, arrowHeight * 2f),
                    style = Stroke(width = arcStrokeWidth)
                )
            }
        }
    }
}

@Composable
fun ScrollableContent(itemCount: Int = 200, modifier: Modifier = Modifier) {
    // Built once as indices 0 until itemCount; the default 200 gives 0..199. remember has no key.
    val items = remember { (0 until itemCount).toList() }
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each index becomes a 56.dp rounded card, and the cards are separated by 12.dp.
        items(items) { item ->
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(8.dp),
                elevation = 2.dp,
            ) {
                Box {
                    Text(text = "Item #$item", modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}
