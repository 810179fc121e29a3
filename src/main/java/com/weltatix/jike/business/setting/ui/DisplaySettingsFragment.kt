/*
 * Builds a reading-preference settings screen inside the shared common-settings layout, with rows
 * that open three management pages, switches bound to user preferences, and a caption under most
 * rows. All the work happens in onViewReady. It offsets the container for the status bar, then
 * fills it through the SettingLayouts builder, and last calls reset on the account service. The
 * switches get the view lifecycle scope, so their work lives only as long as the fragment's view.
 */
package com.weltatix.jike.business.setting.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account2.AccountService
import app.common.BusManager
import app.init.ServiceRegistry
import app.setting.userPreferenceSwitch
import app.settings2.SettingLayouts
import app.theme.dipToPx
import app.util.StatusBarUtils
import syroria.SyroRiaFragment
import app.user.dismissed.DismissedUserFragment
import care.HomemadeFeedChangedEvent
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.UserPreferences
import com.weltatix.jike.library.mod_scaffold.databinding.FragmentCommonSettingsBinding
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import page.BasePage
import route.Navigator

class DisplaySettingsFragment : BasePage() {

    /**
     * The binding class is generated from the same fragment_common_settings layout that
     * getLayoutId returns, so changing one means changing the other.
     */
    private val binding by FragmentViewBindingDelegate(FragmentCommonSettingsBinding::class.java)
    /**
     * Resolved lazily from the registry, and its only use here is the reset call at the end of
     * onViewReady.
     */
    private val accountService: AccountService by lazy { ServiceRegistry.requireService(AccountService::class) }

    override fun getLayoutId() = R.layout.fragment_common_settings

    override fun defaultPageName() = PageName.SETTINGS_READ_PREFERENCE

    override fun onViewReady(rootView: View) {
        // Unlike the fragment's own scope, the view lifecycle scope is cancelled when the view is
        // destroyed, so switch work cannot outlive the rows it updates.
        val scope = viewLifecycleOwner.lifecycleScope

        StatusBarUtils.applyTopMargin(binding.layContainer)
        SettingLayouts.populate(binding.layContainer) {
            // The 20 is in dp and is turned into pixels for the device density, so on a 3.0
            // density screen the gap is 60 px.
            addSpace(requireActivity().dipToPx(20))
            addArrowItem(getString(R.string.manage_personalized_recommendation)) {
                Navigator.openFragment(requireContext(), PersonalizedRecommendationFragment::class.java)
            }

            addSpace(requireActivity().dipToPx(20))
            addArrowItem(getString(R.string.manage_blocked_topics)) {
                Navigator.openFragment(requireContext(), SyroRiaFragment::class.java)
            }
            addCaption(getString(R.string.blocked_topics_desc))

            addArrowItem(getString(R.string.manage_muted_user)) {
                Navigator.openFragment(requireContext(), DismissedUserFragment::class.java)
            }
            addCaption(getString(R.string.muted_user_desc))

            // The key string and the property reference must name the same preference, since the
            // switch is given both and nothing here checks that they match.
            userPreferenceSwitch(
                getString(R.string.enable_video_auto_play),
                scope = scope,
                key = "autoPlayVideo",
                value = UserPreferences::autoPlayVideo
            )
            addCaption(getString(R.string.enable_video_auto_play_tip))
            // Reading this preference also notifies listeners that the homemade feed setting may have changed
            userPreferenceSwitch("只看功能", scope = scope, key = "exploreHomemadeFeedPageOn") {
                BusManager.post(HomemadeFeedChangedEvent())
                // The lambda's last expression is the value the switch shows, so the event post
                // above runs on every evaluation, not only on a change.
                it.exploreHomemadeFeedPageOn
            }
            addCaption("开启后，会员用户可以自定义推荐流，专注于浏览自己想看的内容。")
        }

        // This runs only after every row has been added to the container.
        accountService.reset()
    }

    override fun getPageTitle() = getString(R.string.activity_title_display_settings)
}
