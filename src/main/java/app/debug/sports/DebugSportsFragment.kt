/*
 * Debug page that shows the sport feature's mock mode, authorization, polling and last-update
 * status, with buttons that act on them through PlaybackController. The status is refreshed in the
 * view's lifecycle scope on every onStart and again after each button action. Each refresh
 * rebuilds the text and rebinds the auth and polling click handlers.
 */
package app.debug.sports

import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.weltatix.jike.business.sport.R
import com.weltatix.jike.business.sport.databinding.FragmentDebugSportsBinding
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import java.text.SimpleDateFormat
import java.util.Locale
import page.BasePage
import app.playback.PlaybackController
import app.init.ServiceRegistry
import app.rxlifecycle.RequestHelper
import app.sport2.SportRegistry
import app.util.AndroidUtil

class DebugSportsFragment : BasePage() {
    private val binding by FragmentViewBindingDelegate(FragmentDebugSportsBinding::class.java)
    /**
     * The label and the click action both come from isPlaying() at bind time. A click flips
     * setMuted and restarts the app, so the button is bound only once, in onViewReady.
     */
    private fun updateMockButton(button: Button) {
        val isMuted = playbackController.isPlaying()
        button.text = "${if (isMuted) "关闭" else "开启"}模拟模式，重启生效"
        button.setOnClickListener {
            playbackController.setMuted(isMuted.not())
            AndroidUtil.restartApp(requireContext())
        }
    }

    /**
     * Resolved from ServiceRegistry on first use, not at construction.
     */
    private val playbackController: PlaybackController by lazy { ServiceRegistry.requireService(PlaybackController::class) }

    override fun getLayoutId(): Int = R.layout.fragment_debug_sports

    override fun onViewReady(rootView: View) {
        updateMockButton(binding.btnMock)
    }

    override fun onStart() {
        super.onStart()
        checkStatus()
    }

    override fun getPageTitle(): String = "运动🏃"

    /**
     * Both buttons stay disabled from the start of a check until its results are bound, so no
     * click acts on values read mid-check.
     */
    private suspend fun doCheckStatus() {
        binding.tvStatus.text = "检查中..."
        binding.btnAuth.isEnabled = false
        binding.btnPolling.isEnabled = false

        val isAuthorized = SportRegistry.controller.checkAuthorized()
        val isPolling = SportRegistry.polling.started
        val lastUpdateTime = SportRegistry.repository.lastUpdateAt
        // Formats lastUpdateAt as year-month-day hour:minute:second in the device locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val statusText = buildString {
            append("模拟模式: ${SportRegistry.isMockMode.toEmoji()} ${if (SportRegistry.isMockMode) "limit=50" else ""}")
            append("\n\n")
            append("授权状态: ${isAuthorized.toEmoji()}")
            append("\n\n")
            append("轮询状态: ${isPolling.toEmoji()}")
            append("\n\n")
            append("上次更新: ${dateFormat.format(lastUpdateTime)}")
            append("\n\n")
        }
        binding.tvStatus.text = statusText

        // 更新授权按钮
        binding.btnAuth.isEnabled = true
        binding.btnAuth.text = if (isAuthorized) "撤销授权？" else "需要授权！"
        // The listener keeps the isAuthorized value read in this pass; after the action it calls
        // doCheckStatus again, which rebinds the listener with fresh values.
        binding.btnAuth.setOnClickListener {
            RequestHelper.launch(lifecycleScope) {
                if (isAuthorized) {
                    playbackController.prepare()
                } else {
                    playbackController.checkPermission(requireContext(), false)
                }
                doCheckStatus()
            }
        }

        // 更新轮询按钮
        binding.btnPolling.isEnabled = true
        binding.btnPolling.text = if (isPolling) "停止轮询上传" else "开始轮询上传"
        // Works like the auth button, but the refresh goes through checkStatus and starts right
        // after the call returns.
        binding.btnPolling.setOnClickListener {
            if (isPolling) {
                playbackController.stop()
            } else {
                playbackController.pause()
            }
            checkStatus()
        }
    }

    private fun checkStatus() {
        RequestHelper.launch(viewLifecycleOwner.lifecycleScope) {
            doCheckStatus()
        }
    }
}
