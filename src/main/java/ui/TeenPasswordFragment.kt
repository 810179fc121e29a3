/*
 * Runs a PIN screen that either sets a teen-mode password in two entries or takes the existing
 * password to switch teen mode off. The fragment passes each PIN edit to TeenPasswordViewModel and
 * watches its state LiveData as two streams, the typed PIN and the stage. Each stream is
 * deduplicated, so only real changes trigger work. A stage change rewrites the labels and button
 * and clears the PIN box. A full PIN either enables the button, or calls OtherApi to turn teen
 * mode on or off, then reloads the user profile under a loading dialog before routing to another
 * screen.
 */
package ui

import com.weltatix.jike.R

import app.account2.AccountService
import android.content.Context
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import api.OtherApi
import app.ui.base.BindingFragment
import databinding.FragmentPasswordTeenBinding
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable
import loading.LoadingDialogTransformer
import route.Navigator
import app.core.JikeRouter
import app.rxlifecycle.bindCompletable
import app.init.ServiceRegistry
import app.shape.ShapeBackgrounds
import app.theme.getColor
import app.util.applyTopMargin

class TeenPasswordFragment :
    BindingFragment<FragmentPasswordTeenBinding>(FragmentPasswordTeenBinding::inflate) {

    /**
     * Scoped to this fragment, so the PIN state survives configuration changes.
     */
    private val viewModel by viewModels<TeenPasswordViewModel>()

    /**
     * Looked up lazily, on the first refreshProfile call.
     */
    private val api by lazy { ServiceRegistry.requireService(AccountService::class) }

    override fun FragmentPasswordTeenBinding.setupView() {
        root.applyTopMargin()
        // This is the first handler; renderStage replaces it for the INPUT and FORGET stages.
        tvButton.setOnClickListener { onBackClick() }
        pinCodeView.onTextChange = { viewModel.onPinInput(it) }
        // Because of distinctUntilChanged, a stage switch that leaves currentValue as it was does
        // not re-run onPinChanged.
        viewModel.liveState.map { it.currentValue }.distinctUntilChanged()
            .observe(this@TeenPasswordFragment, ::onPinChanged)
        viewModel.liveState.map { it.stage }.distinctUntilChanged()
            .observe(this@TeenPasswordFragment, ::renderStage)
    }

    /**
     * In CONFIRM, steps back to INPUT and reports true instead of deferring to the base; both PIN
     * values are kept, but renderStage clears the box.
     */
    override fun isRefreshEnabled(): Boolean {
        if (viewModel.currentState.stage == TeenPasswordStage.CONFIRM) {
            viewModel.setStage(TeenPasswordStage.INPUT)
            return true
        }
        return super.isRefreshEnabled()
    }

    override fun getPageTitle(): String = requireActivity().getString(R.string.activity_title_teen)

    private fun onBackClick() {
        // moveToConfirm copies the typed PIN into confirmValue, so from now on currentValue holds
        // the second entry.
        viewModel.moveToConfirm()
    }

    // 密码输入变化事件
    private fun onPinChanged(inputValue: String) {
        // The PIN is complete only at exactly maxPinCount characters; with a count of 6, "12345"
        // is incomplete.
        val isComplete = inputValue.length == binding.pinCodeView.maxPinCount
        // The button is enabled only once the first entry is full.
        if (viewModel.currentState.stage == TeenPasswordStage.INPUT) {
            updateButton(isComplete)
        }

        // Sends only when the second entry is full and matches the first. On a mismatch
        // isConfirmMatching shows a toast, returns false and nothing is sent.
        if (viewModel.currentState.stage == TeenPasswordStage.CONFIRM) {
            // 二次密码输入完成
            isComplete.takeIf { it }?.takeIf { viewModel.isConfirmMatching(requireContext()) }?.let {
                // 开启未成年人模式
                OtherApi.teenModeOn(viewModel.currentState.confirmValue).andThen(refreshProfile())
                    .withLoadingDialog(coreActivity).bindCompletable(this@TeenPasswordFragment)
                    .subscribe({ onTeenModeEnabled() }, { })
            }
        }

        // Switching off takes a single full entry, with no confirmation step.
        if (viewModel.currentState.stage == TeenPasswordStage.FORGET) {
            isComplete.takeIf { it }?.let {
                // 关闭未成年人模式
                OtherApi.teenModeOff(viewModel.currentState.currentValue)
                    .andThen(refreshProfile()).withLoadingDialog(coreActivity)
                    .bindCompletable(this@TeenPasswordFragment).subscribe({ onTeenModeDisabled() }, { })
            }
        }
    }

    // 请求期间显示加载对话框
    private fun Completable.withLoadingDialog(context: Context, cancelable: Boolean = true): Completable =
        this.compose(LoadingDialogTransformer<Unit>(context, cancelable))

    /**
     * Wraps the suspending fetchUser as a Completable, so that andThen starts it only after the
     * on/off call completes.
     */
    private fun refreshProfile(): Completable =
        rxCompletable { api.fetchUser() }

    private fun onTeenModeEnabled() {
        JikeRouter.openTeenFeed(coreActivity)
    }

    private fun onTeenModeDisabled() {
        JikeRouter.openSettings(coreActivity)
    }

    /**
     * The null case comes from the mapped LiveData type; it only clears the box.
     */
    private fun renderStage(stage: TeenPasswordStage?) {
        when (stage) {
            // 开启青少年模式 - 创建密码
            TeenPasswordStage.INPUT -> {
                binding.titleText.text = ""
                binding.subtitleText.text =
                    "启动未成年人模式后，独立密码将用于关闭未成年人模式，请牢记该密码"
                // Both this handler and the one from setupView call moveToConfirm.
                binding.tvButton.setOnClickListener { onResetClick() }
                binding.tvButton.isVisible = true
                binding.tvButton.text = ""
            }
            // 开启青少年模式 - 二次确认
            TeenPasswordStage.CONFIRM -> {
                binding.titleText.text = ""
                binding.subtitleText.text = ""
                // Hidden while confirming, because a full matching entry completes the step by
                // itself.
                binding.tvButton.isVisible = false
            }
            // 关闭青少年模式
            TeenPasswordStage.FORGET -> {
                binding.titleText.text = "关闭未成年人模式"
                binding.subtitleText.text = ""
                binding.tvButton.isVisible = true
                binding.tvButton.text = ""
                // updateButton only runs in INPUT, so in FORGET this red text color is kept.
                binding.tvButton.setTextColor(getColor(coreActivity, R.color.deep_red))
                binding.tvButton.setOnClickListener { onSetPasswordClick() }
            }
            null -> {}
        }
        // Runs after every stage render, so each stage starts with an empty PIN box.
        binding.pinCodeView.clearText()
    }

    private fun onResetClick() {
        // 二次确认
        viewModel.moveToConfirm()
    }

    private fun onSetPasswordClick() {
        Navigator.openFragment(coreActivity, TeenForgetPasswordFragment::class.java)
    }

    /**
     * Enabled state, background and text color change together, so a disabled button looks
     * different.
     */
    private fun updateButton(enabled: Boolean) {
        val tv = binding.tvButton
        tv.isEnabled = enabled
        ShapeBackgrounds.fillBuilderWithColor(if (enabled) R.color.dark_yellow_to_orange else R.color.jade_green_35p_opacity)
            .applyTo(tv)
        tv.setTextColor(getColor(tv.context, if (enabled) R.color.slate_50_opacity else R.color.slate_80_opacity))
    }

}
