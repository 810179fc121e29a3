/*
 * Hosts the live users panel in a full-width container anchored to the bottom edge. show() makes
 * this view visible, builds a new presenter and posts LiveUsersPanelEvent(true). A tap on the
 * outer view or a call to dismiss() finishes the presenter. When it finishes, the view hides
 * itself, drops the presenter and posts LiveUsersPanelEvent(false).
 */
package com.weltatix.jike.bu.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.weltatix.jike.library.data.server.meta.live.LiveRoom

import jk.AppEventBus

import tg.LiveUsersPanelEvent

class LiveUsersView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val container = FrameLayout(context)

    private var presenter: LiveUsersPresenter? = null

    init {
        addView(container)
        // addView without params gives the child FrameLayout's default LayoutParams, so this cast
        // holds.
        val lp = container.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.BOTTOM
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT
        container.layoutParams = lp

        // The listener is on the outer view, not the panel container, so a tap that reaches it
        // closes the panel.
        setOnClickListener { onContainerClick(it) }
    }

    private fun onContainerClick(container: View) {
        presenter?.finish()
    }


    /**
     * Returns true when an open panel was asked to finish and false when none is showing, for
     * example after the finish action has cleared presenter.
     */
    fun dismiss() = presenter?.let {
        it.finish()
        true
    } ?: false

    fun show(liveRoom: LiveRoom) {
        visibility = View.VISIBLE
        presenter = LiveUsersPresenter("在线的观众", container, liveRoom).also {
            it.show()
            it.setOnFinishAction {
                visibility = View.GONE
                // Clearing the reference makes later dismiss() calls return false and tap-to-close
                // do nothing.
                presenter = null
                AppEventBus.post(LiveUsersPanelEvent(false))
            }
        }
        AppEventBus.post(LiveUsersPanelEvent(true))
    }
}
