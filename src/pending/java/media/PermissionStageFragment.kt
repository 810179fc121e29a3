package media

import com.weltatix.jike.R

import android.view.View
import android.widget.TextView
import app.delegate.simpleLazy
import app.permission3.PermissionRequester
import app.rxlifecycle.bindToUntilEvent
import app.util.ColorStateUtils
import app.util.ViewBinder
import ui.binding.StatsBinding

class PermissionStageFragment : StoryCreationStageFragment() {

    private val permissionBinding by simpleLazy {
        ViewBinder.bind(StatsBinding::class.java, contentLayout)
    }

    override val stageLayoutId: Int
        get() = R.layout.layout_permission

    override fun onViewCreated2(rootView: View) {
        super.onViewCreated2(rootView)

        val textColor = ColorStateUtils.getColorSelector(requireContext(), R.color.white, R.color.light_white)
        with(permissionBinding) {
            tvCameraPermission.setTextColor(textColor)
            tvAudioPermission.setTextColor(textColor)
            tvStoragePermission.setTextColor(textColor)
            bindPermissionView(tvCameraPermission, StoryPermission.factory.camera)
            bindPermissionView(tvAudioPermission, StoryPermission.factory.audio)
            bindPermissionView(tvStoragePermission, StoryPermission.factory.storage)
        }
    }

    override fun onStart() {
        super.onStart()

        with(permissionBinding) {
            refreshPermissionText(tvCameraPermission)
            refreshPermissionText(tvAudioPermission)
            refreshPermissionText(tvStoragePermission)
        }
        post5 { advanceIfAllGranted() }
    }

    private fun refreshPermissionText(view: TextView) {
        val permission = view.tag as StoryPermission
        view.isEnabled = !PermissionRequester.factory.isGranted(requireContext(), permission.permission)
        view.text = if (view.isEnabled) "" + permission.displayName else (permission.displayName + "")
    }

    private fun bindPermissionView(view: TextView, permission: StoryPermission) {
        view.tag = permission
        view.setOnClickListener {
            PermissionRequester.factory.forFragment(this).requestPermissions(arrayOf(permission.permission), "")
                    .bindToUntilEvent(this)
                    .subscribe {
                        view.isEnabled = !it
                        advanceIfAllGranted()
                    }
        }
    }

    private fun advanceIfAllGranted() {
        val allGranted = !permissionBinding.tvCameraPermission.isEnabled
                && !permissionBinding.tvAudioPermission.isEnabled
                && !permissionBinding.tvStoragePermission.isEnabled
        if (allGranted) {
            navigator.next()
        }
    }
}
