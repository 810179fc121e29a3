/*
 * Rotates, shifts and resizes one view between a portrait fit and two landscape fits, either
 * animated or all at once. The caller sets orientation to the target first, then calls animateFrom
 * or snapFrom with the state being left. Each of these compares the two states and touches only
 * the rotation, translation and size that differ. Both wait until the view has a nonzero size, and
 * the layout listener runs the one action kept pending. Edge lengths come from the screen size at
 * construction and can be replaced through the setters before the next call.
 */
package app.evronex

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import app.util.ScreenMetrics
import orientation.Orientation as DeviceOrientation
import video.preview.MediaPreviewParam

/**
 * An animator controlling orientation and size of a view.
 *
 * The view when fit to the short edge, is portrait.
 * The view when fit to the long edge, is landscape.
 */
class OrientationAnimator(
    private val view: View
) {
    // view when fit to the short edge and is portrait.
    // view when fit to the long edge and is landscape.
    private var shortEdge: Int
    /**
     * Both edges are read whenever an offset or size is computed, so setter changes take effect on
     * the next animation update or snap.
     */
    private var longEdge: Int

    private var pendingAction: (() -> Unit)? = null

    /**
     * The target state: animateFrom and snapFrom move the view toward this value, so it must be
     * set before either is called.
     */
    var orientation: Orientation

    init {
        // Runs on every layout change: it keeps the rotation pivot at the view's center, then runs
        // the deferred action once and clears it.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f
            pendingAction?.let {
                it()
                pendingAction = null
            }
        }
        shortEdge = ScreenMetrics.screenWidth
        longEdge = ScreenMetrics.screenHeight
        orientation = Orientation.PORTRAIT
    }

    private fun runWhenLaidOut(action: () -> Unit) {
        if (view.width > 0 && view.height > 0) {
            action()
        } else {
            // Only one action is kept, so a second call made before the first layout replaces the
            // earlier one.
            pendingAction = action
        }
    }

    /**
     * Maps the half-edge difference to no shift, a positive shift or a negative shift along one
     * axis.
     */
    enum class Translation(
        private val factor: Int
    ) {

        ZERO(0) {
            override fun applyTo(value: Float): Float {
                return 0f
            }
        },
        OFFSET(1) {
            override fun applyTo(value: Float): Float {
                return value
            }
        },
        NEGATIVE_OFFSET(2) {
            override fun applyTo(value: Float): Float {
                return -value
            }
        };

        abstract fun applyTo(value: Float): Float
    }

    enum class Orientation(
        val angle: Float,
        val translateXMode: Translation,
        val translateYMode: Translation,
        private val landscape: Boolean
    ) {

        PORTRAIT(0f, Translation.ZERO, Translation.ZERO, false),
        /**
         * Both landscape states share translations and size, so moving between them changes only
         * rotation, from 90 to -90 degrees.
         */
        LANDSCAPE_LEFT(90f, Translation.NEGATIVE_OFFSET, Translation.OFFSET, true),
        LANDSCAPE_RIGHT(-90f, Translation.NEGATIVE_OFFSET, Translation.OFFSET, true);

        val isLandscapeMode: Boolean
            get() = landscape

    }

    private fun swapsSize(other: Orientation): Boolean {
        return orientation.isLandscapeMode != other.isLandscapeMode
    }

    private fun differsInRotation(other: Orientation): Boolean {
        return orientation.angle != other.angle
    }

    private fun differsInTranslationX(other: Orientation): Boolean {
        return orientation.translateXMode != other.translateXMode
    }

    private fun differsInTranslationY(other: Orientation): Boolean {
        return orientation.translateYMode != other.translateYMode
    }

    private fun computeDelta(): Float {
        // Half the difference of the edges: with 1080 and 1920 this gives 420, so landscape states
        // sit at translationX -420 and translationY 420.
        return (longEdge - shortEdge) / 2f
    }

    private fun applyFractionTo(
        view: View,
        landscape: Boolean,
        fraction: Float
    ) {
        view.apply {
            // Landscape goes from short by long to long by short, and portrait does the reverse.
            // With 1080 and 1920, fraction 0.5 gives 1500 by 1500 in either direction, and
            // fraction 1 reaches the target size.
            val st = if (landscape) shortEdge to longEdge else longEdge to shortEdge
            layoutParams.width = st.first + ((st.second - st.first) * fraction).toInt()
            layoutParams.height = st.second + ((st.first - st.second) * fraction).toInt()
            requestLayout()
        }
    }

    fun animateFrom(previousState: Orientation, listener: Animator.AnimatorListener) {
        runWhenLaidOut {
            val animatorList: MutableList<Animator> = ArrayList()
            // A property gets an animator only when it differs between the two states, and all of
            // them play together under the one listener.
            if (differsInRotation(previousState)) {
                animatorList.add(ObjectAnimator.ofFloat(view, "rotation", previousState.angle, orientation.angle))
            }
            if (differsInTranslationX(previousState)) {
                animatorList.add(
                    ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        previousState.translateXMode.applyTo(computeDelta()),
                        orientation.translateXMode.applyTo(computeDelta())
                    )
                )
            }
            if (differsInTranslationY(previousState)) {
                animatorList.add(
                    ObjectAnimator.ofFloat(
                        view,
                        "translationY",
                        previousState.translateYMode.applyTo(computeDelta()),
                        orientation.translateYMode.applyTo(computeDelta())
                    )
                )
            }
            if (swapsSize(previousState)) {
                // Only the animated fraction is read, so this animator serves purely as a 0-to-1
                // progress driver for the size change.
                val animator = ValueAnimator.ofFloat(1f)
                animator.addUpdateListener { applyFractionTo(view, orientation.isLandscapeMode, it.animatedFraction) }
                animatorList.add(animator)
            }
            AnimatorSet().apply {
                playTogether(animatorList)
                addListener(listener)
                start()
            }
        }
    }

    fun snapFrom(previousState: Orientation) {
        runWhenLaidOut {
            // Sets the final values directly, with the size switched completely as at fraction 1.
            if (swapsSize(previousState)) {
                applyFractionTo(view, orientation.isLandscapeMode, 1f)
            }
            if (differsInRotation(previousState)) {
                view.rotation = orientation.angle
            }
            if (differsInTranslationX(previousState)) {
                view.translationX = orientation.translateXMode.applyTo(computeDelta())
            }
            if (differsInTranslationY(previousState)) {
                view.translationY = orientation.translateYMode.applyTo(computeDelta())
            }
        }
    }

    fun getDeviceOrientation(): DeviceOrientation {
        return when (orientation) {
            Orientation.PORTRAIT -> DeviceOrientation.PORTRAIT
            Orientation.LANDSCAPE_LEFT -> DeviceOrientation.LANDSCAPE_LEFT
            Orientation.LANDSCAPE_RIGHT -> DeviceOrientation.LANDSCAPE_RIGHT
        }
    }

    fun isLandscape(): Boolean {
        return orientation == Orientation.LANDSCAPE_LEFT || orientation == Orientation.LANDSCAPE_RIGHT
    }

    fun setLongEdge(longEdge: Int) {
        this.longEdge = longEdge
    }

    fun setShortEdge(shortEdge: Int) {
        this.shortEdge = shortEdge
    }

    companion object {
        /**
         * Accepts only the two landscape start modes; any other value throws
         * IllegalArgumentException.
         */
        fun fromStartMode(startMode: MediaPreviewParam.Orientation): Orientation {
            return when (startMode) {
                MediaPreviewParam.Orientation.LANDSCAPE_LEFT -> Orientation.LANDSCAPE_LEFT
                MediaPreviewParam.Orientation.LANDSCAPE_RIGHT -> Orientation.LANDSCAPE_RIGHT
                else -> {
                    throw IllegalArgumentException("Start mode $startMode can't be handled!")
                }
            }
        }

        /**
         * Any device orientation other than the two landscape ones falls back to portrait.
         */
        fun fromDeviceOrientation(orientation: DeviceOrientation): Orientation {
            return when (orientation) {
                DeviceOrientation.LANDSCAPE_LEFT -> Orientation.LANDSCAPE_LEFT
                DeviceOrientation.LANDSCAPE_RIGHT -> Orientation.LANDSCAPE_RIGHT
                else -> Orientation.PORTRAIT
            }
        }
    }
}
