/*
 * Builds the push-notification settings screen: a header row that shows whether system
 * notifications are on, followed by radio groups and switches, each bound to one field of the view
 * model's live state. Each control observes a mapped, distinctUntilChanged projection of liveState
 * and reports user changes back through updatePushSetting, together with its label and a
 * PushSettingType. The notification flag drives updateNotificationState, which dims and disables
 * every other row while notifications are off. The view model's state is reset each time the
 * fragment starts.
 */
package com.weltatix.jike.business.setting.ui

import app.account2.AccountHelper
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.ui.base.BindingFragment
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.setting.domain.ReplyOption
import com.weltatix.jike.databinding.FragmentSetttingsPushBinding
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import app.setting.push.PushSettingType
import app.setting.push.PushSettingViewModel
import app.core.JikeRouter
import settings.inflateSetting
import app.theme.dipToPx
import app.theme.getColor
import app.util.StatusBarUtils
import view.childrenRecursiveSequence

/**
 * 消息推送设置
 */
class PushSettingFragment : BindingFragment<FragmentSetttingsPushBinding>(FragmentSetttingsPushBinding::inflate) {

    /**
     * viewModels scopes the view model to this fragment, so its state survives configuration
     * changes while the fragment exists.
     */
    private val viewModel by viewModels<PushSettingViewModel>()

    override fun defaultPageName() = PageName.SETTINGS_PUSH

    override fun getPageTitle() = requireContext().getString(R.string.activity_title_push_settings)

    /**
     * Both views are assigned in setupView before the notification observer is registered, so
     * updateNotificationState can use them without initialization checks.
     */
    private lateinit var notificationEnableView: InflateSettingItemView
    private lateinit var notificationActionView: View
    override fun onStart() {
        super.onStart()
        // Runs on every start, including when the user comes back from the system notification
        // settings opened by the header row, so the view model is reset each time the screen
        // becomes visible again.
        viewModel.resetState()
    }

    @SuppressLint("SetTextI18n")
    override fun FragmentSetttingsPushBinding.setupView() {
        StatusBarUtils.applyTopMargin(root)

        // This "go enable" label is hidden while notifications are on and shown as the call to
        // action when they are off.
        notificationActionView = AppCompatTextView(requireContext()).apply {
            text = "去开启"
            setTextColor(getColor(requireContext(), R.color.jike_brand_green))
            textSize = 16f
            updatePadding(left = context.dipToPx(15), right = context.dipToPx(15))
        }
        val imageView = AppCompatImageView(requireContext()).apply {
            setImageResource(R.drawable.ic_message)
        }
        val actionLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(notificationActionView)
            addView(imageView)
        }
        // The whole header row is clickable, and its listener is a method reference whose (View)
        // signature matches View.OnClickListener.
        notificationEnableView = InflateSettingItemView(requireContext()).apply {
            title = "消息通知已开启"
            description = "开启后，可对不同消息类型设置推送"
            addContentView(actionLayout)
            setOnClickListener(::openSystemNotificationSettings)
        }
        laySettings.inflateSetting {
            addSpace(requireActivity().dipToPx(20))
            addView(notificationEnableView)
            addSectionTitle("评论/回复消息提醒")
            // Mapping and then applying distinctUntilChanged makes the radio group receive a value
            // only when replyOption itself changes, not on every update to the shared state.
            addRadioGroup(viewModel.liveState.map { it.replyOption }.distinctUntilChanged(),
                    {
                        // Each callback passes its visible label and the matching PushSettingType,
                        // so the view model knows which setting changed.
                        viewModel.updatePushSetting(requireContext(), "评论/回复消息提醒", PushSettingType.REPLY, it)
                    }) {
                addOption("接收全部人", value = ReplyOption.ALL)
                addOption("仅我关注的人", value = ReplyOption.FOLLOWING)
                addOption("不接收", value = ReplyOption.NONE)
            }

            // 会员信箱消息提醒
            if (AccountHelper.instance.isSponsor()) {
                addSectionTitle("会员信箱消息提醒")
                addRadioGroup(viewModel.liveState.map { it.mailOption }.distinctUntilChanged(),
                        {
                            viewModel.updatePushSetting(requireContext(), "会员信箱消息提醒", PushSettingType.MAIL, it)
                        }) {
                    addOption("接收全部人", value = ReplyOption.ALL)
                    addOption("仅我关注的人", value = ReplyOption.FOLLOWING)
                    addOption("不接收", value = ReplyOption.NONE)
                }
            }
            addSpace(requireActivity().dipToPx(20))
            addSwitchItem("收到夸夸时提醒我",
                    liveValue = viewModel.liveState.map { it.respect }.distinctUntilChanged(),
                    onChange = {
                        viewModel.updatePushSetting(requireContext(), "收到夸夸时提醒我", PushSettingType.RESPECT, it)
                    })

            addSwitchItem("我关注的人@我时提醒我",
                    liveValue = viewModel.liveState.map { it.mention }.distinctUntilChanged(),
                    onChange = {
                        viewModel.updatePushSetting(requireContext(), "我关注的人@我时提醒我", PushSettingType.MENTION, it)
                    })

            addSwitchItem("收到点赞时提醒我", "开启后，智能推送点赞提醒",
                    viewModel.liveState.map { it.like }.distinctUntilChanged(),
                    {
                        viewModel.updatePushSetting(requireContext(), "收到点赞时提醒我", PushSettingType.LIKE, it)
                    })

            addSwitchItem("有人关注我时提醒我", "开启后，每天最多收到三条消息",
                    viewModel.liveState.map { it.follow }.distinctUntilChanged(),
                    {
                        viewModel.updatePushSetting(requireContext(), "有人关注我时提醒我", PushSettingType.FOLLOW, it)
                    })

            addSpace(requireActivity().dipToPx(20))
            // 热门内容推送
            addSwitchItem("热门内容推送", "开启后，我们将在平日里不定期地推送一些有趣的内容",
                    viewModel.liveState.map { it.hot }.distinctUntilChanged(),
                    {
                        viewModel.updatePushSetting(requireContext(), "热门内容推送", PushSettingType.HOT, it)
                    })

        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even though
        // the fragment itself may be kept.
        viewModel.liveState.map { it.notification }
                .distinctUntilChanged()
                .observe(viewLifecycleOwner) {
                    updateNotificationState(it)
                }
    }

    private fun FragmentSetttingsPushBinding.updateNotificationState(state: Boolean) {
        // For example, a state of false produces the title "消息通知已关闭" and shows the action label.
        notificationEnableView.title = "消息通知" + if (state) "已开启" else "已关闭"
        notificationActionView.isVisible = !state
        // Only the direct children of laySettings are visited, and the header is skipped so that
        // it stays clickable for turning notifications back on. With a state of false, every other
        // row drops to an alpha of 0.5 and its descendants are disabled.
        laySettings.children.forEach {
            if (it == notificationEnableView) return@forEach
            it.alpha = if (state) 1f else 0.5f
            (it as? ViewGroup)?.childrenRecursiveSequence()?.forEach { view ->
                view.isEnabled = state
            }
        }
    }

    private fun openSystemNotificationSettings(view: View) {
        // The system settings page is opened through JikeRouter, using this fragment's context.
        JikeRouter.openNotificationSettings(requireContext())
    }
}
