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
import app.util.applyTopMargin

class CollectInformationFragment : BasePage() {

    private val binding by FragmentViewBindingDelegate(FragmentSettingCollectInformationBinding::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_setting_collect_information

    override fun getPageTitle(): String = "个人信息收集清单"

    override fun onViewCreated(view: View) {
        binding.root.applyTopMargin()
        val pageItems = AppConfig.get().base.pageUrls.collectInformationList
        binding.laySettings.inflateSetting {
            addSpace(dipToPx(requireActivity(), 20))
            pageItems.forEach { pageItem ->
                addArrowItem(pageItem.title) {
                    Navigator.openUrl(requireContext(), pageItem.url)
                }
            }
        }
    }
}
