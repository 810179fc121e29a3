/*
 * Shows one toast at a time inside a FrameLayout parent and animates it in from the top, bottom or
 * center, then back out. Callers push parameters through setContent or clearContent into a state
 * flow. After the view is attached, a main-thread scope collects that flow and runs one show cycle
 * for each value, cancelling the running cycle whenever a new value arrives. A cancelled cycle
 * plays a short dismissal that cannot itself be cancelled. A second collector turns the same state
 * plus the window insets into a bottom margin, and clicks on the toast reach the waiting cycle
 * through a channel.
 */
package com.weltatix.jike.library.widget.alert

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import app.theme.dipToPx
import app.theme.dipToPixels
import app.toast.ToastAlertAction as ToastAction
import app.toast.ToastPosition
import app.toast.ToastRenderer
import app.toast.ToastSize
import app.toast.ToastAlertStyle as ToastStyle
import app.toast.awaitAnimation
import app.toast.get_windowInsetsFlow
import app.util.StatusBarUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import view.updateAllPadding

class ToastAlertView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Horizontal margin that setupLayout applies to both sides.
     */
    private val sideMargin = dipToPx(context, 12)

    /**
     * TOP toasts slide down by the status bar height plus 8dp so the card clears the status bar;
     * on exit they slide to the negative of this value.
     */
    private val topOffset: Float = StatusBarUtils.getStatusBarHeight() + dipToPx(context, 8).toFloat()
    /**
     * BOTTOM toasts enter by moving translationY to minus this value and exit by moving it to plus
     * this value.
     */
    private val bottomOffset: Float = dipToPixels(context, 60).toFloat()

    // Receives a signal when the toast is clicked, ending the display early
    private val sharedEvents = Channel<Unit>()

    /**
     * Current toast parameters, or null when nothing should be shown; each change restarts the
     * show cycle.
     */
    private val contentState = MutableStateFlow<ToastParams?>(null)

    private val windowInsets: StateFlow<WindowInsetsCompat?> = get_windowInsetsFlow(this)

    /**
     * A BOTTOM toast with known insets gets the bottom inset of the system bars and keyboard
     * together, so insets reporting bottom 96 give bottomMargin 96; TOP, CENTER, null params or
     * missing insets give 0.
     */
    private val bottomMarginFlow: Flow<Int> = combine(contentState, windowInsets) { params, insets ->
        when {
            params?.style?.position == ToastPosition.BOTTOM && insets != null -> {
                val imeAndNavBarInsets =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                imeAndNavBarInsets.bottom
            }

            else -> 0
        }
    }

    init {
        updateAllPadding(dipToPx(context, 12))

        // The scope lives from attach until the following detach; cancelling it also cancels a
        // running show cycle, which then runs its dismissal.
        doOnAttach {
            val scope = MainScope()

            scope.launch {
                // Writing layoutParams back is what makes the new margin take effect in layout.
                bottomMarginFlow.collectLatest {
                    val lp = layoutParams as ViewGroup.MarginLayoutParams
                    lp.bottomMargin = it
                    layoutParams = lp
                }
            }
            scope.launch {
                // collectLatest cancels the running showInternal and waits for it to finish, so
                // its dismissal animation completes before the next toast is set up.
                contentState.collectLatest { params ->
                    if (params == null) return@collectLatest
                    showInternal(params.content, params.style, params.dismissAction)
                }
            }
            doOnDetach { scope.cancel() }
        }
    }

    /**
     * A visible toast is cancelled and plays its dismissal animation.
     */
    fun clearContent() {
        contentState.value = null
    }

    fun setContent(content: String, style: ToastStyle, action: ToastAction?) {
        contentState.value = ToastParams(content, style, action)
    }

    /**
     * CENTER wins over size, so a CENTER toast with LONG size still uses the center view;
     * removeAllViews keeps at most one toast child.
     */
    private fun createToastView(content: String, style: ToastStyle, action: ToastAction?) {
        removeAllViews()
        val toastView: ConstraintLayout
        val renderer: ToastRenderer
        when {
            style.position == ToastPosition.CENTER -> {
                ToastCenterView(context).let {
                    renderer = it
                    toastView = it
                }
            }

            style.size == ToastSize.LONG -> {
                ToastLongView(context).let {
                    renderer = it
                    toastView = it
                }
            }

            else -> {
                ToastShortView(context).let {
                    renderer = it
                    toastView = it
                }
            }
        }
        toastView.isClickable = true
        // trySend on this rendezvous channel succeeds only while a TOP or BOTTOM cycle is
        // suspended in receive; clicks at other times, and every click on a CENTER toast, are
        // dropped.
        renderer.show(content, style, action, { sharedEvents.trySend(Unit) })
        addView(toastView)
    }

    private fun setupLayout(style: ToastStyle) {
        // Resets transforms left by an earlier cycle, such as scale 0.9 from dismissal or an exit
        // translation, so each entry starts at rest with alpha 0.
        alpha = 0f
        scaleX = 1f
        scaleY = 1f
        translationY = 0f
        (layoutParams as LayoutParams).apply {
            // The cast needs FrameLayout.LayoutParams, so the parent must be a FrameLayout.
            rightMargin = sideMargin
            leftMargin = sideMargin
            gravity = when (style.position) {
                ToastPosition.TOP -> Gravity.TOP
                ToastPosition.BOTTOM -> Gravity.BOTTOM
                ToastPosition.CENTER -> Gravity.CENTER
            }
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.WRAP_CONTENT
        }.let {
            layoutParams = it
        }
    }

    private suspend fun showAtPosition(style: ToastStyle) {
        val duration = style.duration
        when (style.position) {
            ToastPosition.TOP -> showFromTop(duration)
            ToastPosition.BOTTOM -> showFromBottom(duration)
            ToastPosition.CENTER -> showFromCenter(duration)
        }
    }

    /**
     * coroutineScope returns only after both the 300ms fade and the 400ms slide finish.
     */
    private suspend fun showFromBottom(duration: Long) {
        coroutineScope {
            launch {
                animate().alpha(1f).setDuration(300).awaitAnimation()
            }
            launch {
                animate().translationY(-bottomOffset).setDuration(400).awaitAnimation()
            }
        }

        // Returns on a click or after duration ms, whichever comes first.
        withTimeoutOrNull(duration) { sharedEvents.receive() }

        coroutineScope {
            launch {
                animate().alpha(0f).setDuration(300).awaitAnimation()
            }
            launch {
                // If bottomOffset is 120px, the toast moves from -120 to +120 and ends below its
                // resting position.
                animate().translationY(bottomOffset).setDuration(400).awaitAnimation()
            }
        }
    }

    /**
     * Center toasts ignore clicks and show for the full duration; on exit the 200ms shrink to zero
     * ends before the 300ms fade.
     */
    private suspend fun showFromCenter(duration: Long) {
        animate().alpha(1f).setDuration(300).awaitAnimation()
        delay(duration)
        coroutineScope {
            launch {
                animate().alpha(0f).setDuration(300).awaitAnimation()
            }
            launch {
                animate().scaleX(0f).scaleY(0f).setDuration(200).awaitAnimation()
            }
        }
    }

    /**
     * Mirrors showFromBottom downward: it enters to +topOffset and exits to -topOffset.
     */
    private suspend fun showFromTop(duration: Long) {
        coroutineScope {
            launch {
                animate().alpha(1f).setDuration(300).awaitAnimation()
            }
            launch {
                animate().translationY(topOffset).setDuration(400).awaitAnimation()
            }
        }

        withTimeoutOrNull(duration) { sharedEvents.receive() }

        coroutineScope {
            launch {
                animate().alpha(0f).setDuration(300).awaitAnimation()
            }
            launch {
                animate().translationY(-topOffset).setDuration(400).awaitAnimation()
            }
        }
    }

    private suspend fun showInternal(content: String, style: ToastStyle, dismissAction: ToastAction?) {
        try {
            setupLayout(style)
            createToastView(content, style, dismissAction)
            showAtPosition(style)
            // A StateFlow ignores a value equal to its current one, so clearing it here lets a
            // later setContent with equal parameters still show. It also resets the bottom margin
            // to 0.
            contentState.value = null
        } catch (e: CancellationException) {
            // NonCancellable lets the dismissal suspend on its animations even though the
            // coroutine is already cancelled.
            withContext(NonCancellable) {
                dismissInternal(style)
            }
        }
    }

    /**
     * Runs a 200ms fade and a slide to the exit offset; non-CENTER toasts also shrink to 90%, and
     * coroutineScope waits for every animation.
     */
    private suspend fun dismissInternal(style: ToastStyle) {
        coroutineScope {
            launch {
                animate().alpha(0f).setDuration(200).awaitAnimation()
            }
            launch {
                when (style.position) {
                    ToastPosition.TOP -> {
                        animate().translationY(-topOffset).setDuration(200).awaitAnimation()
                    }

                    ToastPosition.BOTTOM -> {
                        animate().translationY(bottomOffset).setDuration(200).awaitAnimation()
                    }

                    ToastPosition.CENTER -> {
                        // 中心位置的toast，不需要动画
                    }
                }
            }

            if (style.position != ToastPosition.CENTER) {
                // 有一个缩小动效
                launch {
                    animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).awaitAnimation()
                }
            }
        }
    }
}
