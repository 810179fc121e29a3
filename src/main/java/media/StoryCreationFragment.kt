/*
 * Hosts the story-creation steps as child pages in one container and implements the navigator
 * those pages call to move between them. onViewReady picks the entry point from the arguments:
 * view-pager mode waits for visibility, a picture URL or file path goes straight to the edit page,
 * and anything else starts at the initial stage. currentFragment tracks the shown child and is
 * updated when each transaction commits. onStateChanged tells the listener after each swap whether
 * the edit page (StoryEditFragment2) is now shown.
 */
package media

import com.weltatix.jike.R

import android.view.View
import app.common.BusManager
import com.weltatix.jike.util.ImageUtils
import app.logging.LogForest
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.route.PageRequest
import app.route.PageType
import app.rxlifecycle.bindObservable
import app.story.publish.StoryPublisher
import app.story.publish.StorySnapshot
import app.theme.color
import app.toast.ToastAlert
import app.util.StatusBarUtils
import page.BasePage
import java.io.File

class StoryCreationFragment : BasePage(), StoryCreationNavigator {

    /**
     * Set only from runOnCommit callbacks, so after an asynchronous removal it keeps the old child
     * until that commit runs.
     */
    private var currentFragment: BasePage? = null

    /**
     * True when a non-empty "picUrl" argument was given; goBack then finishes instead of returning
     * to the capture page.
     */
    private var hasPicUrl = false

    fun setOnStateChanged(onStateChanged: (Boolean) -> Unit) {
        this.onStateChanged = onStateChanged
    }

    /**
     * Defaults to a no-op so showChildFragment can call it before any listener is set.
     */
    private var onStateChanged: (Boolean) -> Unit = NoOpBooleanListener

    /**
     * A child that returns true decides alone; with no child, or one returning false, the base
     * class decides.
     */
    override fun isRefreshEnabled(): Boolean = currentFragment?.isRefreshEnabled()
            ?: false || super.isRefreshEnabled()

    // region StoryCreationNavigator

    override fun toEdit(snapshot: StorySnapshot, initialText: String?) {
        showChildFragment(StoryEditFragment2.newInstance(snapshot, initialText))
    }

    /**
     * False when there are no arguments or the flag is absent.
     */
    override val isFromViewPager: Boolean
        get() = arguments?.getBoolean("story_in_view_pager") ?: false

    /**
     * In view-pager mode the host is not closed: an edit page is swapped back to a capture page
     * without camera, then a POST page request is posted on the bus.
     */
    override fun finish() {
        if (isFromViewPager) {
            if (currentFragment is StoryEditFragment2) {
                showChildFragment(StoryEditFragment.newInstance(false))
            }
            BusManager.post(PageRequest(PageType.POST))
        } else {
            coreActivity.finish()
        }
    }

    // endregion

    override fun getLayoutId() = R.layout.layout_story_creation

    override fun onViewReady(rootView: View) {
        // An empty "text" argument is treated the same as a missing one.
        val initialText = arguments?.getString("text")
                ?.takeIf { it.isNotEmpty() }
        val picUrl = arguments?.getString("picUrl")
        val picRef = arguments?.getString("ref")
        hasPicUrl = !picUrl.isNullOrEmpty()
        // Nothing is shown here in view-pager mode; onVisibilityChanged calls showInitialStage
        // once the page becomes visible with no child.
        if (isFromViewPager) {
            // skip first stage
        } else if (hasPicUrl) {
            when {
                picUrl == null -> {
                }
                // Only remote URLs are downloaded; each file emitted opens the edit page, and a
                // failure shows a toast and finishes. The empty subscribe handlers leave the work
                // to doOnNext and doOnError.
                picUrl.startsWith("http") -> ImageUtils.downloadImage(picUrl, true)
                        .doOnNext {
                            toEdit(StorySnapshot.fromPictureFile(it, picRef)
                                    , initialText)
                        }
                        .doOnError {
                            ToastAlert.show(requireContext(), "")
                            finish()
                        }
                        .bindObservable(this)
                        .subscribe({ }, { })
                // A local path that does not exist leaves the container empty.
                File(picUrl).exists() -> toEdit(StorySnapshot.fromPictureFile(File(picUrl), picRef)
                        , initialText)
            }
        } else {
            showInitialStage(true)
        }

        if (!isFromViewPager) {
            StatusBarUtils.setNavigationBarColor(coreActivity, coreActivity.color(R.color.splash_bg))
        }
    }

    /**
     * Example: opened with a picture URL, back from the edit page finishes; opened without one, it
     * returns to a capture page with the camera on.
     */
    override fun goBack() {
        if (currentFragment is StoryEditFragment2 && !hasPicUrl) {
            showChildFragment(StoryEditFragment.newInstance(true))
        } else {
            finish()
        }
    }

    /**
     * Called by PermissionStageFragment once all three permissions are granted.
     */
    override fun next() {
        showInitialStage(false)
    }

    /**
     * Without all three permissions the permission stage is shown. With them, a draft from
     * StoryPublisher opens the edit page; otherwise a capture page opens whose camera starts
     * unless toShowCamera is true and the host is in view-pager mode.
     */
    private fun showInitialStage(toShowCamera: Boolean) {
        val newFragment = if (PermissionRequester.areAllGranted(requireContext(), Permission.CAMERA, Permission.AUDIO, Permission.STORAGE)) {
            val diskDraft = StoryPublisher.takeDraft()
            if (diskDraft != null) {
                StoryEditFragment2.newInstance(diskDraft)
            } else {
                var shouldOpenCamera = true
                if (toShowCamera && isFromViewPager) {
                    shouldOpenCamera = false
                }
                StoryEditFragment.newInstance(shouldOpenCamera)
            }
        } else {
            // show first stage
            PermissionStageFragment()
        }
        showChildFragment(newFragment)
    }

    /**
     * Acts only in view-pager mode. A hidden capture page stops its camera. The permission stage
     * is removed so the next visible pass finds no child and re-checks permissions.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)

        LogForest.tag("StoryCreation").debug("isVisibleToUser -> $isVisibleToUser")

        val fragment = currentFragment
        if (isFromViewPager) {
            if (fragment is StoryEditFragment) {
                if (isVisibleToUser) {
                    // either open camera or show story edit fragment if we have a diskDraft
                    val diskDraft = StoryPublisher.takeDraft()
                    if (diskDraft != null) {
                        showChildFragment(StoryEditFragment2.newInstance(diskDraft))
                    } else {
                        fragment.startCamera()
                    }
                } else {
                    fragment.stopCamera()
                }
            } else if (fragment is PermissionStageFragment) {
                removeChildFragment(fragment)
            } else if (fragment == null) {
                showInitialStage(false)
            }
        }
    }

    /**
     * commitNow runs the commit callback synchronously, so currentFragment already points at
     * newChild when the listener is told.
     */
    private fun showChildFragment(newChild: BasePage) {
        childFragmentManager
                .beginTransaction()
                .replace(R.id.child_fragment_container, newChild)
                .runOnCommit { currentFragment = newChild }
                .commitNow()
        onStateChanged(newChild is StoryEditFragment2)
    }

    /**
     * Ignored unless child is the current page; commit is asynchronous, so currentFragment is
     * cleared later than onStateChanged fires.
     */
    private fun removeChildFragment(child: BasePage) {
        if (child == currentFragment) {
            childFragmentManager
                    .beginTransaction()
                    .remove(child)
                    .runOnCommit { currentFragment = null }
                    .commit()
            onStateChanged(child is StoryEditFragment2)
        }
    }

    private object NoOpBooleanListener : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) = Unit
    }
}
