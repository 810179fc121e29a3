/*
 * Edits the push options for one user: posts, stories and relationship-state changes, plus a
 * footer action. The companion launchers put the user and a type string into the intent.
 * onHandleIntent reads them, and the lazily built WatchingViewModel is created from both.
 * setupView asks the view model to load the preference for the user's id, keeps each switch in
 * step with one field of its LiveData, and sends each toggle back through a matching setter.
 */
package com.weltatix.jike.business.setting.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.ui.base.BindingFragment
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.data.server.meta.filter.WatchingValue
import com.weltatix.jike.library.data.server.meta.user.User
import databinding.FragmentWatchingSettingBinding
import app.theme.getColor
import app.theme.toBundle
import route.Navigator
import app.util.StatusBarUtils
import app.setting.push.WatchingViewModel

class ParticularUserSettingFragment :
        BindingFragment<FragmentWatchingSettingBinding>(FragmentWatchingSettingBinding::inflate) {

    private lateinit var user: User
    private lateinit var type: String

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        // Both extras are required: !! throws if "data" or "type" is missing. launchWithType sets
        // both.
        user = intent.getParcelableExtra("data")!!
        type = intent.getStringExtra("type")!!
    }

    override fun defaultPageName(): PageName = PageName.SETTINGS_PARTICULAR_USER
    override fun getPageTitle(): String = user.screenName()
    /**
     * The factory captures type and user, so the first access, like getPageTitle, must come after
     * onHandleIntent or the lateinit reads throw.
     */
    private val viewModel by viewModels<WatchingViewModel> { WatchingViewModel.WatchingViewModelFactory(type, user) }

    override fun FragmentWatchingSettingBinding.setupView() {
        StatusBarUtils.applyTopMargin(root)
        viewModel.getWatchingPreference(user.id())
        // 底部按钮
        footerText.setOnClickListener { onRemoveClick() }
        // Tabs are not wired in order: firstTab maps to setWatching/postPush, thirdTab to
        // setLiveOn/storyPush, and secondTab to setNotifyOn/relationshipStatePush. The observers
        // below use the same pairing.
        firstTab.setSwCheckAction { isChecked: Boolean -> onPostPushChanged(isChecked) }
        thirdTab.setSwCheckAction { isChecked: Boolean -> onStoryPushChanged(isChecked) }
        secondTab.setSwCheckAction { isChecked: Boolean -> onRelationshipPushChanged(isChecked) }


        // 底部文字
        viewModel.showActionHint { actionName: String, colorId: Int ->
            footerText.text = actionName
            footerText.setTextColor(getColor(
                    footerText.context,
                    colorId
            ))
        }
        // 关注动态推送
        viewModel.liveData.map { value: WatchingValue -> value.postPush }.distinctUntilChanged()
                .observe(viewLifecycleOwner) { checked: Boolean ->
                    updatePostPushTab(
                            this@setupView, checked
                    )
                }
        // 故事推送
        viewModel.liveData.map { value: WatchingValue -> value.storyPush }.distinctUntilChanged()
                .observe(viewLifecycleOwner) { checked: Boolean ->
                    updateStoryPushTab(
                            this@setupView, checked
                    )
                }
        // 关系状态推送
        viewModel.liveData.map { value: WatchingValue -> value.relationshipStatePush }.distinctUntilChanged()
                .observe(viewLifecycleOwner) { checked: Boolean ->
                    updateRelationshipPushTab(
                            this@setupView, checked
                    )
                }
    }

    private fun onRemoveClick() {
        // finishHost runs only when the view model invokes the callback, and it finishes the whole
        // host activity rather than just this fragment.
        viewModel.onAction(requireContext()) { finishHost() }
    }

    private fun finishHost() {
        coreActivity.finish()
    }

    private fun onPostPushChanged(isChecked: Boolean) {
        viewModel.setWatching(isChecked)
    }

    private fun onStoryPushChanged(isChecked: Boolean) {
        viewModel.setLiveOn(isChecked)
    }

    private fun onRelationshipPushChanged(isChecked: Boolean) {
        viewModel.setNotifyOn(isChecked)
    }


    /**
     * Called from the postPush observer. Its distinctUntilChanged resets the switch only when that
     * one field changes, not on every WatchingValue update.
     */
    private fun updatePostPushTab(binding: FragmentWatchingSettingBinding, isChecked: Boolean) {
        binding.firstTab.setChecked(isChecked)
    }

    private fun updateStoryPushTab(binding: FragmentWatchingSettingBinding, isChecked: Boolean) {
        binding.thirdTab.setChecked(isChecked)
    }

    private fun updateRelationshipPushTab(binding: FragmentWatchingSettingBinding, isChecked: Boolean) {
        binding.secondTab.setChecked(isChecked)
    }

    companion object {

        /**
         * The keys "data" and "type" must match the ones onHandleIntent reads, and user must
         * survive getParcelableExtra.
         */
        private fun launchWithType(context: Context, user: User, type: String) {
            Navigator.openFragment(
                    context,
                    ParticularUserSettingFragment::class.java,
                    toBundle(
                            "data" to user,
                            "type" to type
                    )
            )
        }

        fun startFromUser(context: Context, user: User) {
            // A user already followed gets "type_add", and anyone else gets "type_follow_and_add".
            if (user.following) {
                launchWithType(context, user, "type_add")
            } else {
                launchWithType(context, user, "type_follow_and_add")
            }
        }

        fun startForUpdate(context: Context, user: User) {
            // The type is "type_update" whatever the follow state is.
            launchWithType(context, user, "type_update")
        }


    }
}
