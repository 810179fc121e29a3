/*
 * Switches the media header between two modes, stored in
 * RadioModeManager.isCurrentRadioModeIsThirdChannel, called "post" here. A horizontal swipe or a
 * tap on the header layer does the switch. switchMode writes the flag, plays the matching half of
 * the header animation, updates icon alpha, cover enablement and the title constraints, then calls
 * onToggled. bind must run first to install the touch handling and apply the initial view state.
 */
package app.media.ui

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isGone
import androidx.transition.TransitionManager
import app.theme.getColor
import com.weltatix.jike.R
import com.weltatix.jike.bu.media.domain.MediaContext
import media.playback.RadioModeManager
import ui.binding.FragmentMediaPluginBinding

class MediaModeSwitcher(private val binding: FragmentMediaPluginBinding) {

    /** 点击底部导航栏切换模式 **/

    var onToggled: () -> Unit = {}

    private val container = binding.layMediaContainer
    private val context = container.context

    /**
     * Set on ACTION_DOWN and cleared by switchMode, so a gesture can switch at most once.
     */
    private var dragging = false
    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceX is the previous x minus the current x. Below -5 it switches to post mode,
            // above 5 it switches back, and from -5 to 5 it does nothing.
            val isShowPost = RadioModeManager.isCurrentRadioModeIsThirdChannel
            // For example, a distanceX of -8 means the finger moved 8px right since the last
            // event, which switches to post if not already in it.
            when {
                distanceX < -5 && !isShowPost -> switchMode(true)
                distanceX > 5 && isShowPost -> switchMode(false)
            }

            return super.onScroll(e1, e2, distanceX, distanceY)
        }


        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap on the right half selects post and the left half selects the other mode. Width
            // is halved with integer division: at width 301 the split is 150, and x = 150.0
            // selects post.
            switchMode(e.x >= binding.layMediaPluginRadioHeader.layer.width / 2)
            return true
        }
    })


    @SuppressLint("ClickableViewAccessibility")
    fun bind(mediaContext: MediaContext?) {
        binding.ivMediaCover.outlineProvider = null
        binding.ivMediaCover.elevation = 0f
        // hide delete button
        binding.btnNext.isGone = true

        // Animation progress is 1 in post mode and 0.5 otherwise, matching the end points of the
        // ranges switchMode plays.
        binding.layMediaPluginRadioHeader.animation.progress = RadioModeManager.let { if (RadioModeManager.isCurrentRadioModeIsThirdChannel) 1f else 0.5f }
        // Always returns true, consuming every event on the layer. ACTION_DOWN stops the container
        // from intercepting so horizontal moves reach the detector, and up or cancel gives
        // interception back.
        binding.layMediaPluginRadioHeader.layer.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragging = true
                    container.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL ->
                    container.requestDisallowInterceptTouchEvent(false)
            }
            // After switchMode clears dragging, the rest of the gesture is not fed to the
            // detector.
            if (dragging) {
                gestureDetector.onTouchEvent(event)
            }
            true
        }

        // The title is rebuilt only when audio is present; otherwise it keeps its previous text.
        mediaContext?.audio?.let { audio ->
            val title = binding.tvAudioTitleAuthor
            title.text = SpannableStringBuilder().apply {
                this.append(audio.title)
                val color = ForegroundColorSpan(getColor(context, R.color.daynight_black_text_color))
                // The color covers only " - author", from the old length to the new end; the title
                // part stays uncolored.
                val start = length
                append(" - ${audio.author}")
                setSpan(color, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let { SpannedString(it) }
        }
        updateViews(RadioModeManager.isCurrentRadioModeIsThirdChannel)
    }


    private fun switchMode(post: Boolean) {
        dragging = false
        // toggle mode
        val footer = binding.layMediaPluginRadioHeader
        // Does nothing if the mode is already current, but dragging was cleared above either way.
        if (RadioModeManager.isCurrentRadioModeIsThirdChannel == post)
            return

        RadioModeManager.isCurrentRadioModeIsThirdChannel = post

        if (post) {
            // Post plays the upper half of the animation (0.5 to 1); the other mode plays the
            // lower half (0 to 0.5).
            footer.animation.setMinProgress(0.5f)
            footer.animation.setMaxProgress(1f)
        } else {
            footer.animation.setMinProgress(0.0f)
            footer.animation.setMaxProgress(0.5f)
        }
        footer.animation.playAnimation()

        updateViews(post)
        // animate layout change
        TransitionManager.beginDelayedTransition(footer.layMediaRadioHeader)
        onToggled()
    }

    /**
     * Clears both horizontal anchors of text_title, then pins its end to icon_create's end in post
     * mode, or its start to icon_create's start otherwise.
     */
    private fun applyConstraints(post: Boolean) {
        val views = binding
        ConstraintSet().apply {
            clone(views.layMediaPluginRadioHeader.layMediaRadioHeader)
            clear(R.id.text_title, ConstraintSet.START)
            clear(R.id.text_title, ConstraintSet.END)
            if (post) {
                connect(R.id.text_title, ConstraintSet.END, R.id.icon_create, ConstraintSet.END)
            } else {
                connect(R.id.text_title, ConstraintSet.START, R.id.icon_create, ConstraintSet.START)
            }
            applyTo(views.layMediaPluginRadioHeader.layMediaRadioHeader)
        }
    }

    private fun updateViews(post: Boolean) {
        val views = binding

        // iconTop dims to 0.4 in post mode and iconStart dims to 0.3 in the other mode; the active
        // one stays at full alpha.
        views.layMediaPluginRadioHeader.iconTop.animate().alpha(if (post) 0.4f else 1f).start()
        views.layMediaPluginRadioHeader.iconStart.animate().alpha(if (!post) 0.3f else 1f).start()

        // The cover is disabled in post mode.
        views.ivMediaCover.isEnabled = !post

        applyConstraints(post)
    }
}
