package com.weltatix.jike.business.setting.ui

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import app.limit.AppSettings
import databinding.FragmentSettingThemeBinding
import page.BasePage
import settings.inflateSetting
import app.page.TrackBuilder
import app.util.applyTopMargin

class ThemeSettingFragment : BasePage() {

    private val binding by FragmentViewBindingDelegate(FragmentSettingThemeBinding::class.java)

    private val themeModeLiveData: MutableLiveData<Int> = MutableLiveData(AppSettings.currentNightMode)

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_theme;
    }

    override fun getPageTitle(): String {
        return "";
    }

    override fun defaultPageName(): PageName {
        return PageName.SETTINGS_THEME
    }

    override fun onViewCreated(view: View) {

        val options = listOf(
            "" to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            "" to AppCompatDelegate.MODE_NIGHT_NO,
            "" to AppCompatDelegate.MODE_NIGHT_YES
        )
        val themeNames = options.associate { it.second to it.first }
        binding.layContainer.applyTopMargin()
        binding.layContainer.inflateSetting {
            addSectionTitle("主题外观设置")
            options(themeModeLiveData, { mode ->
                TrackBuilder.createFromContext(requireContext())
                    .clickEvent("choose_theme_click")
                    .contentInfo {
                        content2 = themeNames[mode]
                    }
                    .track()
                themeModeLiveData.value = mode
                AppSettings.currentNightMode = mode
                AppCompatDelegate.setDefaultNightMode(mode)
            }) {
                options.forEach { (key, value) ->
                    addOption(key, type = value)
                }
            }
        }
    }
}
