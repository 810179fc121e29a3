/*
 * Hosts a story-creation screen as a child fragment in contentFrame and passes visibility and
 * refresh queries on to it. onViewReady pads the root for insets, then builds the child through
 * showCamera, which hands it this fragment's arguments and visibilityCallback. currentFragment is
 * assigned only when the replace transaction commits, so isRefreshEnabled and onVisibilityChanged
 * depend on that commit having run.
 */
package app.camera3

import android.view.View
import app.devtools.DebugEnvNotifier
import dev.chrisbanes.insetter.applyInsetter
import media.StoryCreationFragment
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import databinding.FragmentCameraBinding
import page.BasePage

class CameraContainerFragment : BasePage() {

    private val binding: FragmentCameraBinding by FragmentViewBindingDelegate(FragmentCameraBinding::class.java)

    override fun getLayoutId(): Int = app.R.layout.fragment_camera

    /**
     * Passed to each new child through setOnStateChanged when the child is created, so it must be
     * assigned before showCamera runs; later assignments do not reach a child that already exists.
     */
    var visibilityCallback: (visible: Boolean) -> Unit = {}
    lateinit var currentFragment: BasePage

    override fun onViewReady(view: View) {
        binding.layRoot.applyInsetter {
            type(false, true) { padding() }
        }
        showCamera(false)
        // A missing arguments bundle or a missing key both read as false.
        val isInHubActivity = arguments?.getBoolean("in_hub_activity") ?: false
        if (isInHubActivity) {
            DebugEnvNotifier(requireActivity()).notifyIfNotRelease()
        }
    }

    fun showCamera(isInHubActivity: Boolean) {
        val fragment = StoryCreationFragment()
        fragment.arguments = arguments

        fragment.setOnStateChanged(visibilityCallback)
        showFragment(fragment, isInHubActivity)
    }

    private fun showFragment(fragment: BasePage, isInHubActivity: Boolean) {
        // currentFragment is set in runOnCommit, once the transaction is applied, not when
        // commit() returns.
        childFragmentManager.beginTransaction()
                .replace(app.R.id.contentFrame, fragment)
                .runOnCommit { currentFragment = fragment }
                .setCustomAnimations(
                    androidx.fragment.R.animator.fragment_fade_enter,
                    androidx.fragment.R.animator.fragment_fade_exit
                )
                .commit()

        if (isInHubActivity) {
            // Deferred with view.post rather than called directly; it re-sends the current
            // userVisible value, which onVisibilityChanged forwards to currentFragment.
            view?.post { onVisibilityChanged(userVisible) }
        }
    }

    override fun isRefreshEnabled() = currentFragment.isRefreshEnabled()

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        currentFragment.setParentVisibleToUser(visible)
    }
}
