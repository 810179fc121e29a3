package com.weltatix.jike.bu.personalupdate.ui

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import com.weltatix.jike.library.widget.view.shimmer.ShimmerFrameLayout

/**
 * App bar of the followings feed: the camera button (shown to sponsors), the avatar that marks a
 * new personal update and the shimmer shown until the first page has loaded. Tapping the bar or
 * the avatar scrolls the feed back to its first item.
 */
class PostsAppBarPresenter(
        owner: LifecycleOwner,
        view: View,
        private val firstItemId: () -> String?,
        private val scrollToTop: () -> Unit,
) : DefaultLifecycleObserver {
    lateinit var layAppBar: View
    lateinit var ivCamera: View
    lateinit var ivNewPersonalUpdateAvatar: ImageView
    lateinit var layShimmerLoading: ShimmerFrameLayout

    private var expanded = true

    init {
        PostsAppBarPresenter_ViewBinding(this, view)
        // A bar that cannot collapse always counts as expanded.
        (layAppBar as? AppBarLayout)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            expanded = offset == 0
        })
        layAppBar.setOnClickListener { scrollToTop() }
        ivNewPersonalUpdateAvatar.setOnClickListener {
            ivNewPersonalUpdateAvatar.visibility = View.GONE
            // An empty feed has nothing to scroll to.
            if (firstItemId() != null) {
                scrollToTop()
            }
        }
        layShimmerLoading.startShimmer()
        owner.lifecycle.addObserver(this)
    }

    fun isExpanded(): Boolean = expanded

    /**
     * The view shown only to sponsors (the camera that starts a post).
     */
    fun sponsorView(): View = ivCamera

    /**
     * A first page has arrived: the loading shimmer and the new-update mark go away.
     */
    fun reset() {
        layShimmerLoading.stopShimmerOnLayout()
        layShimmerLoading.visibility = View.GONE
        ivNewPersonalUpdateAvatar.visibility = View.GONE
    }

    override fun onDestroy(owner: LifecycleOwner) {
        layShimmerLoading.stopShimmerOnLayout()
    }
}
