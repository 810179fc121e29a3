/*
 * Guide screen with a verify button that opens a verification fragment. When that fragment returns
 * a result, the screen calls the navigator set by setLiveNavigator. It also reports itself as a
 * trackable page of type AUTH_START and sends a page-show event each time it becomes visible.
 */
package com.weltatix.jike.bu.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import avatar.AvatarLoader
import background.ViewBackgroundBuilder
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.component.navigator.FullScreenFragmentActivity
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import contexts.ContextUtils
import creation.CreateLiveNavigator
import databinding.LiveGuideBinding
import live.LiveVerifyFragment
import result.ResultRequest
import router.FragmentIntents
import tracking.TrackablePage
import tracking.Tracker
import tracking.TrackingNode

class LiveGuideView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), TrackablePage {
    private val binding = LiveGuideBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set from outside and nulled on detach, so a result that arrives after detaching triggers no
     * navigation.
     */
    private var liveNavigator: CreateLiveNavigator? = null

    init {
        binding.btnVerify.setOnClickListener {
            // The cast needs the hosting activity to be an RgActivity; any other activity throws
            // ClassCastException on tap.
            ResultRequest(ContextUtils.getActivity(context) as RgActivity)
                    .start(FragmentIntents.create(context, LiveVerifyFragment::class.java, null, FullScreenFragmentActivity::class.java))
                    .onResult { liveNavigator?.navigate(null) }
        }

        binding.btnVerify.run {
            ViewBackgroundBuilder.colorRes(R.color.transparent5).build().into(this)
        }
    }

    fun bindUser(user: User) {
        AvatarLoader.load(user, binding.ivAvatar)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        liveNavigator = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            Tracker.ofPage(this).sendPageShow()
        }
    }

    override fun getPageType(): PageName {
        return getCurrentPageType()
    }

    fun setLiveNavigator(createLiveNavigator: CreateLiveNavigator) {
        liveNavigator = createLiveNavigator
    }

    /**
     * Both page-type getters answer AUTH_START, and no tracking node is given.
     */
    override fun getCurrentPageType(): PageName {
        return PageName.AUTH_START
    }

    override fun getTrackingNode(): TrackingNode? {
        return null
    }
}
