/*
 * Shows a settings page that lists personal-information collection entries from the app's remote
 * configuration as arrow rows, each opening its URL through the navigator.
 */
package com.weltatix.jike.business.setting.ui

import android.view.View
import com.weltatix.jike.R
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import app.limit.AppConfig
import databinding.FragmentSettingCollectInformationBinding
import page.BasePage
import route.Navigator
import settings.inflateSetting
import app.theme.dipToPx
import app.util.StatusBarUtils

class CollectInformationFragment : BasePage() {

    private val binding by FragmentViewBindingDelegate(FragmentSettingCollectInformationBinding::class.java)

    override fun getLayoutId() = R.layout.fragment_setting_collect_information

    override fun getPageTitle(): String = "个人信息收集清单"

    override fun onViewReady(rootView: View) {
        StatusBarUtils.applyTopMargin(binding.root)
        // The list is read from AppConfig each time the view is ready. An empty list leaves only
        // the 20 dp top spacer.
        val pageItems = AppConfig.get().base.pageUrls.collectInformationList
        binding.laySettings.inflateSetting {
            addSpace(dipToPx(requireActivity(), 20))
            pageItems.forEach { pageItem ->
                addArrowItem(pageItem.title) {
                    // Each row captures its own item, so a tap opens that entry's URL.
                    Navigator.openUrl(requireContext(), pageItem.url)
                }
            }
        }
    }
}
