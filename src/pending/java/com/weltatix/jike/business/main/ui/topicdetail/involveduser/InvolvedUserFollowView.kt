/*
 * Turns the follow state into a styled text button that the FollowPresenter drives through
 * bindFollowState. The button keeps the last followed flag in state; once followed, the clicks
 * stream lets a host-set followedAction run instead. A view holder must set followedAction before
 * the button is clicked.
 */
package com.weltatix.jike.business.main.ui.topicdetail.involveduser

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaTextView
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.ktx.common.resolveColor
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.ui.presenter.FollowPresenter
import com.weltatix.jike.widget.effect.AlphaAnimationListener
import com.weltatix.jike.widget.effect.TrackingHelper
import com.weltatix.jike.widget.view.ViewStyler

/**
 * Reads the page name from the hosting RgGenericActivity.
 */
class InvolvedUserFollowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaTextView(context, attrs, defStyleAttr), FollowPresenter.FollowView {

    /**
     * Last followed flag applied by bindFollowState; it starts false, so the button counts as
     * unfollowed until the first bind with a non-null state.
     */
    private var state = false
    var followedAction: (() -> Unit)? = null

    init {
        gravity = Gravity.CENTER
    }

    // Once followed, a click runs followedAction and is not passed on to the presenter
    override fun clicks() = b_2.c(this).a {
        if (state && followedAction != null) {
            followedAction?.invoke()
        }
        // The lambda result is !state, so it is true while unfollowed and false once followed.
        !state
    }

    override fun bindFollowState(followText: String?, followedState: Boolean?) {
        // A null state, or a label equal to the one already shown, leaves the button as it is;
        // this also skips the state update.
        if (TextUtils.equals(followText, text) || followedState == null) {
            return
        }
        state = followedState
        if (followedState) {
            setTextColor(resolveColor(context, R.color.jike_text_light_gray))
            background = null
            TrackingHelper.detach(this)
        } else {
            setTextColor(resolveColor(context, R.color.white))
            // Int.MAX_VALUE is passed as the corner radius of the blue background.
            ViewStyler.withColor(R.color.jike_blue)
                    .radius(Int.MAX_VALUE)
                    .applyTo(this)
            // Only the unfollowed button gets the alpha press effect; the followed branch removes
            // it with detach.
            TrackingHelper.attach(this, AlphaAnimationListener())
        }
        text = followText
    }

    override fun getPageName(): String {
        // Falls back to "" when the context's activity is not an RgGenericActivity.
        return (ActivityUtil.findActivity(context) as? RgGenericActivity)?.getCurrentPageName() ?: ""
    }
}
