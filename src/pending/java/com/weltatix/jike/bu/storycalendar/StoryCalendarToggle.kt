/*
 * Puts the story calendar fragment into the activity and lets the app bar calendar icon switch
 * between the status text and the calendar container by fading one in and the other out. show()
 * places the fragment in R.id.container, reveals the icon, shows a one-time guide tip and wires up
 * the clicks. The mode field holds the current view and decides the icon image and the fragment's
 * visible hint on each toggle.
 */
package com.weltatix.jike.bu.storycalendar

import android.view.View
import android.widget.FrameLayout
import app.view.animation.fadeIn
import app.view.animation.fadeOut
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import ui.binding.AvatarCardBinding
import app.rxlifecycle.PreferenceProperty
import app.devtools.PopupTipFactory
import app.page.TrackBuilder

/**
 * Toggle manager for switching between normal and calendar view
 */
class StoryCalendarToggle(
    private val activity: RgActivity,
    private val appBar: AvatarCardBinding,
    private val container: FrameLayout
) {
    private var mode = ViewMode.NORMAL

    private val fragment = StoryCalendarFragment()

    /**
     * Backed by a stored preference under this key, so the tip stays suppressed after the first
     * show.
     */
    private var HAS_SHOWN_CALENDAR_GUIDE_TIP by PreferenceProperty("show_story_calendar_guide_tip", false)

    fun show() {
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commit()

        with(appBar) {
            ivStoryAppBarCalendar.visibility = View.VISIBLE
            if (!HAS_SHOWN_CALENDAR_GUIDE_TIP) {
                PopupTipFactory.create(activity)
                    .setText("点击这里切换到日历视图")
                    .setDismissOnLayoutChange()
                    .setDuration(3000)
                    .show(ivStoryAppBarCalendar)
                // Set right after showing, so the tip appears at most once even if it is dismissed
                // early.
                HAS_SHOWN_CALENDAR_GUIDE_TIP = true
            }
            ivStoryAppBarCalendar.setOnClickListener {
                // Each click flips the mode. The container, status text, icon and hint are all
                // updated from newMode before mode is stored.
                val newMode = if (mode == ViewMode.NORMAL) ViewMode.CALENDAR else ViewMode.NORMAL
                when (newMode) {
                    ViewMode.NORMAL -> {
                        container.fadeOut()
                        tvStatus.fadeIn()
                    }
                    ViewMode.CALENDAR -> {
                        container.fadeIn()
                        tvStatus.fadeOut()
                    }
                }
                ivStoryAppBarCalendar.setImageResource(
                    if (newMode == ViewMode.CALENDAR) R.drawable.ic_cross else R.drawable.ic_calendar
                )
                // The fragment is marked visible only in calendar mode.
                fragment.userVisibleHint = newMode == ViewMode.CALENDAR
                mode = newMode
                TrackBuilder.createFromContext(activity).clickEvent("change_storyview_click").track()
            }
            root.setOnClickListener {
                // Tapping the app bar root refreshes the fragment through refresh(null).
                fragment.refresh(null)
            }
        }
    }

    enum class ViewMode {
        NORMAL,
        CALENDAR
    }
}
