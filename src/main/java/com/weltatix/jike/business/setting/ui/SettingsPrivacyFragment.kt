/*
 * Builds the privacy settings screen in the shared common-settings layout, with two preference
 * switches, two rows that open list pages, and a caption under each. Right after they are created,
 * the first switch and its caption are stored in lateinit fields, taken from the builder's
 * allViews list. A coroutine in the view lifecycle scope then collects the account flow and
 * toggles those two views. Because the collector is launched only after populate returns, both
 * fields are always assigned before it reads them.
 */
package com.weltatix.jike.business.setting.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.account2.AccountService
import app.blocklist.BlockListActivity
import app.init.ServiceRegistry
import app.setting.userPreferenceSwitch
import app.setting.mute.MuteListFragment
import app.settings2.SettingLayouts
import app.util.StatusBarUtils
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.UserPreferences
import com.weltatix.jike.library.mod_scaffold.databinding.FragmentCommonSettingsBinding
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import page.BasePage
import route.Navigator

class SettingsPrivacyFragment : BasePage() {

    private val binding by FragmentViewBindingDelegate(FragmentCommonSettingsBinding::class.java)
    private val accountService: AccountService by lazy { ServiceRegistry.requireService(AccountService::class) }
    /**
     * Both fields are assigned inside the populate block in onViewReady, and reading them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var layHideWeibo: View
    private lateinit var layHideWeiboHint: View

    override fun getLayoutId() = R.layout.fragment_common_settings

    override fun defaultPageName() = PageName.SETTINGS_PRIVACY

    override fun onViewReady(rootView: View) {
        val scope = viewLifecycleOwner.lifecycleScope

        StatusBarUtils.applyTopMargin(binding.layContainer)
        SettingLayouts.populate(binding.layContainer) {
            userPreferenceSwitch(
                getString(R.string.hide_weibo),
                scope = scope,
                key = "undiscoverableByWeiboUser",
                value = UserPreferences::undiscoverableByWeiboUser
            )
            // This works because allViews.last() is read right after the switch is added, so
            // adding any other row between the two lines would capture the wrong view.
            layHideWeibo = allViews.last()
            addCaption(getString(R.string.hide_weibo_tip))
            // Same rule as above, here taking the caption that was just added.
            layHideWeiboHint = allViews.last()

            userPreferenceSwitch(
                getString(R.string.hide_subscribed_topics),
                scope = scope,
                key = "privateTopicSubscribe",
                value = UserPreferences::privateTopicSubscribe
            )
            addCaption(getString(R.string.hide_subscribed_topics_tip))

            addActionItem(getString(R.string.add_mute)) {
                Navigator.openFragment(requireContext(), MuteListFragment::class.java)
            }
            addCaption(getString(R.string.add_mute_tip))

            addActionItem(getString(R.string.blocked_list)) {
                Navigator.openFragment(requireContext(), BlockListActivity::class.java)
            }
            addCaption(getString(R.string.block_user_tip))
        }

        // The Weibo option and its hint are only shown for accounts with a linked Weibo id
        scope.launch {
            // The account is reduced to a Boolean, so a null weiboUid gives false and hides both
            // views, while any non-null id gives true and shows them.
            accountService.account.map { it.user.weiboUid != null }
                .collect {
                    // Each new account emission reapplies visibility, so the rows follow account
                    // changes for as long as the view exists.
                    layHideWeibo.isVisible = it
                    layHideWeiboHint.isVisible = it
                }
        }

        // accountService is a single lazy instance shared by this call and the collector above,
        // whichever reaches it first.
        accountService.reset()
    }

    override fun getPageTitle() = getString(R.string.activity_title_private_settings)
}
