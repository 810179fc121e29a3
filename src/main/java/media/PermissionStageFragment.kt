/*
 * Shows one row each for camera, audio and storage permissions and advances the story host once
 * none remains ungranted. Each row's TextView keeps its StoryPermission in its tag and uses
 * isEnabled to mean "still needed". onViewReady tags the rows and wires their clicks, onStart
 * resyncs the flags with the system, and both paths end in advanceIfAllGranted.
 */
package media

import com.weltatix.jike.R

import android.view.View
import android.widget.TextView
import app.delegate.simpleLazy
import app.permission3.PermissionRequester
import app.rxlifecycle.bindObservable
import app.util.getColorSelector
import app.util.ViewBinder
import ui.binding.StatsBinding

class PermissionStageFragment : StoryCreationStageFragment() {

    /**
     * Binds onto contentLayout, which exists only after super.onViewReady has inflated the stage
     * stub, so first access must follow that call.
     */
    private val permissionBinding by simpleLazy {
        ViewBinder.bind(StatsBinding::class.java, contentLayout)
    }

    override val stageLayoutId: Int
        get() = R.layout.layout_permission

    override fun onViewReady(rootView: View) {
        super.onViewReady(rootView)

        val textColor = requireContext().getColorSelector(R.color.white, R.color.light_white)
        with(permissionBinding) {
            subtitleText.setTextColor(textColor)
            titleText.setTextColor(textColor)
            countText.setTextColor(textColor)
            bindPermissionView(subtitleText, StoryPermission.CAMERA)
            bindPermissionView(titleText, StoryPermission.AUDIO)
            bindPermissionView(countText, StoryPermission.STORAGE)
        }
    }

    override fun onStart() {
        super.onStart()

        with(permissionBinding) {
            refreshPermissionText(subtitleText)
            refreshPermissionText(titleText)
            refreshPermissionText(countText)
        }
        // Posted rather than run directly, so navigator.next() replaces this page after onStart
        // has returned instead of during it.
        requireView().post { advanceIfAllGranted() }
    }

    private fun refreshPermissionText(view: TextView) {
        // Relies on bindPermissionView having set the tag in onViewReady; an untagged view makes
        // this cast throw.
        val permission = view.tag as StoryPermission
        view.isEnabled = !PermissionRequester.isGranted(requireContext(), permission.permission)
        view.text = if (view.isEnabled) "" + permission.name else (permission.name + "")
    }

    private fun bindPermissionView(view: TextView, permission: StoryPermission) {
        view.tag = permission
        view.setOnClickListener {
            PermissionRequester.forFragment(this).requestPermissions(arrayOf(permission.permission), "")
                    .bindObservable(this)
                    .subscribe {
                        // A granted result disables the row, which advanceIfAllGranted then counts
                        // as done.
                        view.isEnabled = !it
                        advanceIfAllGranted()
                    }
        }
    }

    private fun advanceIfAllGranted() {
        val allGranted = !permissionBinding.subtitleText.isEnabled
                && !permissionBinding.titleText.isEnabled
                && !permissionBinding.countText.isEnabled
        if (allGranted) {
            navigator.next()
        }
    }
}
