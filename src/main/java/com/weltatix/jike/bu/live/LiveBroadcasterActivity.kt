/*
 * Runs the broadcaster's live screen. The intent extras choose how the view model is built. The
 * binding callback creates the render view and the camera-focus, prepare and loading overlays, and
 * puts them inside the room view. The screen then updates from observations of the view model's
 * state stream. Every state emission passes through onStateChanged, which switches view
 * visibility, rendering and chat on the liveState value. The back button and the room's stop
 * listener both exit through confirmExit.
 */
package com.weltatix.jike.bu.live

import databinding.ActivityLiveBroadcasterBinding
import app.dialog.DialogBuilder
import ui2.DialogHelper
import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.weltatix.jike.bu.live.widget.CameraFocusView
import com.weltatix.jike.bu.live.widget.LiveLoadingView
import com.weltatix.jike.bu.live.widget.LivePrepareView
import com.weltatix.jike.library.mod_scaffold.ui.binding.RgBindingActivity
import com.weltatix.jike.util.KeepScreen
import broadcast.LiveError
import broadcast.LiveState
import broadcast.LiveStateData
import broadcast.LiveViewModel
import vd.LiveLogger as AppLogger
import app.page.ContentInfo
import app.page.TrackBuilder
import app.dialog.DialogUtil
import app.delegate.unsafeLazy
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName

class LiveBroadcasterActivity : RgBindingActivity<ActivityLiveBroadcasterBinding>(ActivityLiveBroadcasterBinding::inflate) {

    override fun getPageName() = PageName.LIVE_DETAIL

    private lateinit var liveRender: View

    /**
     * Tracks whether the network-error dialog is already up for the current run of AGORA_ERROR
     * states, so repeated emissions carrying that error show it only once.
     */
    private var agoraErrorShown = false

    /**
     * The factory depends on the intent: "create" set to true gives Create with the prepare
     * callback; otherwise an "id" extra gives Load, for example id "abc" gives Load("abc"); with
     * neither, the result is Empty.
     */
    private val viewModel: LiveViewModel by viewModels {
        if (intent.getBooleanExtra("create", false)) {
            LiveViewModel.Create {
                prepareView.isVisible = true
                prepareView.startCountdown()
                prepareView.isVisible = false
            }
        } else {
            intent.getStringExtra("id")?.let { LiveViewModel.Load(it) }
                    ?: LiveViewModel.Empty()
        }
    }

    /**
     * Returns null until the current state holds a room, so the page context has a content id only
     * once a room is known.
     */
    override fun getPageContext(): ContentInfo? {
        return viewModel.currentState.room?.let {
            ContentInfo.create(it.id, ContentType.LIVE)
        }
    }

    /**
     * These views are built on first access, which is at the latest in onBindingCreated, where
     * they are handed to the room view.
     */
    private val focusView by unsafeLazy { CameraFocusView(this) }
    private val prepareView by unsafeLazy { LivePrepareView(this) }
    private val loadingView by unsafeLazy { LiveLoadingView(this) }

    override fun isTransparentStatusBar() = true

    override fun isEnabledByDefault() = false

    /**
     * While the room's user list is showing, the back press is ignored. It neither closes the list
     * nor leaves the screen.
     */
    override fun onBackPressed() {
        if (getBinding().room.isUsersShowing()) {
            return
        }
        confirmExit()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    private fun confirmExit() {
        // While live, leaving needs confirmation and only calls endLive; this branch never calls
        // finish itself.
        if (viewModel.currentState.isLiving) {
            DialogUtil.showConfirmDialog(this, "是否结束直播", "确定") {
                viewModel.endLive()
            }
        } else {
            finishActivity()
        }
    }

    private fun finishActivity() {
        finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun ActivityLiveBroadcasterBinding.onBindingCreated() {
        // liveRender is lateinit and onStateChanged reads it, so it has to be assigned before the
        // observers below are registered.
        liveRender = viewModel.createRenderView(this@LiveBroadcasterActivity)

        focusView.setCallback(viewModel::requestFocus)
        room.setupForBroadcaster()
        room.setupRoundedView(liveRender, focusView, prepareView, loadingView)
        room.setOnStopListener { confirmExit() }

        // UI State
        viewModel.stateData
                .map { it.liveState }
            .distinctUntilChanged()
            .observe(this@LiveBroadcasterActivity, Observer { logState(it) })
        viewModel.stateData.observe(this@LiveBroadcasterActivity, Observer { onStateChanged(this@onBindingCreated, this@LiveBroadcasterActivity, it) })

        viewModel.prepareFlag.distinctUntilChanged().observe(this@LiveBroadcasterActivity, Observer { onPrepareFlagChanged(this@onBindingCreated, it) })
        room.bindDebugLogs(viewModel.debugLog.messages)
        prepareView.setCancelAction {
            finishActivity()
            TrackBuilder.createFromContext(this@LiveBroadcasterActivity).clickEvent("cancel_live_click").track()
        }
        // attach runs after every observer and callback above is in place.
        viewModel.attach(this@LiveBroadcasterActivity)

        // 防止休眠
        KeepScreen.keepScreenOn(this@LiveBroadcasterActivity)
    }

    /**
     * With setCancelable(false), back or an outside touch cannot dismiss the dialog; only the OK
     * button closes it.
     */
    private fun showNetworkError() {
        DialogBuilder.builder(this)
                .setTitle("连接网络失败")
                .setMessage("由于网络问题直播无法继续")
                .setOkText("我知道了")
                .create().apply { setCancelable(false) }
                .show()
    }

    companion object {

        private fun logState(state: LiveState) {
            AppLogger.get().log("live state => $state")
        }

        /**
         * Takes the binding and activity explicitly. with(activity) gives it access to the
         * activity's private views and view model.
         */
        private fun onStateChanged(binding: ActivityLiveBroadcasterBinding, activity: LiveBroadcasterActivity, state: LiveStateData) {
            // Every state except FINISH resets the room's animations. FINISH skips the reset and
            // starts its close animation below.
            if (state.liveState != LiveState.FINISH) {
                binding.room.resetAnimations()
            }
            with(activity) {
                viewModel.debugLog.log { "\uD83D\uDCA1 state: ${state.liveState} ${state.error ?: ""}" }

                when (state.liveState) {
                    LiveState.PREPARE -> {
                        liveRender.isVisible = true
                        focusView.isVisible = false
                        prepareView.isVisible = true
                        binding.room.error.isVisible = false
                        binding.room.finish.isVisible = false
                        viewModel.startRender()
                        // On PREPARE_ERROR the views are still switched to the prepare layout, and
                        // then the activity finishes.
                        if (state.error == LiveError.PREPARE_ERROR) {
                            finishActivity()
                        }
                    }
                    LiveState.STREAMING, LiveState.PAUSED -> {
                        liveRender.isVisible = true
                        focusView.isVisible = true
                        prepareView.isVisible = false
                        binding.room.error.isVisible = false
                        binding.room.finish.isVisible = false
                        // Both STREAMING and PAUSED require state.room to be non-null here.
                        binding.room.addChatView(state.room!!)
                        viewModel.startRender()
                    }
                    LiveState.FINISH -> {
                        // Hiding the views and stopping the render happen only in the close
                        // animation's completion callback.
                        binding.room.playCloseAnimation(state.room!!) {
                            liveRender.isVisible = false
                            focusView.isVisible = false
                            prepareView.isVisible = false
                            viewModel.stopRender()
                        }
                    }
                    LiveState.ERROR -> {
                        liveRender.isVisible = false
                        focusView.isVisible = false
                        prepareView.isVisible = false
                        binding.room.error.isVisible = true
                        binding.room.error.message = state.message
                        binding.room.finish.isVisible = false
                        binding.room.removeChatView()
                        viewModel.stopRender()
                    }
                    else -> Unit
                }
                // For emissions with errors AGORA, AGORA, none, AGORA, the dialog shows on the
                // first and fourth. The third emission clears the flag.
                if (state.error == LiveError.AGORA_ERROR) {
                    if (!agoraErrorShown) {
                        showNetworkError()
                    }
                    agoraErrorShown = true
                } else {
                    agoraErrorShown = false
                }

                // These updates run for every state, including the ones that fall to the else
                // branch.
                binding.room.bindRoom(state.room, state.isLiving)
                binding.room.updateStatus(state.status)
                loadingView.isVisible = state.isLoading
            }
        }

        private fun onPrepareFlagChanged(binding: ActivityLiveBroadcasterBinding, flag: Boolean) {
            binding.room.setPrepareFlag(flag)
        }

    }

}
