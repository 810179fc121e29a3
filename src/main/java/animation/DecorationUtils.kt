/*
 * Wires press effects through each view's single touch listener. On the first finger down, the
 * listener calls press on the target, and on lift or cancel it calls release. Because a view holds
 * one touch listener, attaching again replaces the earlier effect, and removePressEffect clears
 * whatever listener is set. applyOutline is separate: it installs an outline provider and clips
 * drawing to it.
 */
package animation

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Press effects on views: a touch down runs PressAnimation.press on the target, and lifting or
 * cancelling the touch runs release. The touch is not consumed, so clicks still reach the view.
 * Callers name the same attachment in several ways; each name below does the same.
 */
object DecorationUtils {

    /**
     * Lint asks touch listeners to call performClick; this one returns false, so the view's own
     * touch handling, clicks included, still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun applyPressAnimationWith(trigger: View, target: View, animation: PressAnimation) {
        // Replaces any touch listener already on trigger, including one set by an earlier call
        // here.
        trigger.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                // actionMasked drops the pointer index, and ACTION_POINTER_DOWN is a different
                // action, so a second finger does not press again.
                MotionEvent.ACTION_DOWN -> animation.press(target)
                // After the down, these events reach the listener only if trigger's own
                // onTouchEvent consumed the down, for example because it is clickable. Otherwise
                // release is never called.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animation.release(target)
            }
            // false passes every event on to trigger's onTouchEvent, so the press effect never
            // consumes the touch.
            false
        }
    }

    /**
     * trigger and target are the same view, so the touched view is the one that animates.
     */
    @JvmStatic
    fun attach(view: View, animation: PressAnimation) = applyPressAnimationWith(view, view, animation)

    @JvmStatic
    fun attachAnimation(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun setPressAnimation(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun applyPressAnimation(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun applyPressEffect(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun applyTouchEffect(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun setTouchEffect(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun applyEffect(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun applyAnimation(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun bindAnimation(view: View, animation: PressAnimation) = attach(view, animation)

    /**
     * Two-view form: the touch is read on trigger while press and release act on target.
     */
    @JvmStatic
    fun bindAnimation(trigger: View, target: View, animation: PressAnimation) =
        applyPressAnimationWith(trigger, target, animation)

    @JvmStatic
    fun addFeedback(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun decorate(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun animate(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun press(view: View, animation: PressAnimation) = attach(view, animation)

    @JvmStatic
    fun bounceInFromRight(view: View, animation: PressAnimation) = attach(view, animation)

    /**
     * Same two-view wiring as applyPressAnimationWith, with trigger and target kept apart.
     */
    @JvmStatic
    fun bounceOutExcept(trigger: View, target: View, animation: PressAnimation) =
        applyPressAnimationWith(trigger, target, animation)

    /**
     * Clears any touch listener on view, not only one set by this object.
     */
    @JvmStatic
    fun removePressEffect(view: View) {
        view.setOnTouchListener(null)
    }

    @JvmStatic
    fun applyOutline(view: View, outline: ViewOutlineProvider) {
        view.outlineProvider = outline
        // Without this the provider shapes only the shadow; with it, drawing is clipped to the
        // outline as well.
        view.clipToOutline = true
    }
}
