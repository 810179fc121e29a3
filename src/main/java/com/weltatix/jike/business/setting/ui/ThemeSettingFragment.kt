/*
 * Shows a theme settings page with a radio group of three night modes: follow system, light and
 * dark. The selection lives in themeModeLiveData, which starts from the stored
 * AppSettings.CURRENT_NIGHT_MODE. Picking an option logs a click event, updates the LiveData,
 * saves the mode and applies it app-wide through AppCompatDelegate.
 */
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
import app.util.StatusBarUtils

class ThemeSettingFragment : BasePage() {

    private val binding by FragmentViewBindingDelegate(FragmentSettingThemeBinding::class.java)

    private val themeModeLiveData: MutableLiveData<Int> = MutableLiveData(AppSettings.CURRENT_NIGHT_MODE)

    override fun getLayoutId() = R.layout.fragment_setting_theme

    override fun getPageTitle(): String {
        return "";
    }

    override fun defaultPageName(): PageName {
        return PageName.SETTINGS_THEME
    }

    override fun onViewReady(rootView: View) {

        val options = listOf(
            "" to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            "" to AppCompatDelegate.MODE_NIGHT_NO,
            "" to AppCompatDelegate.MODE_NIGHT_YES
        )
        // Reverse map from mode constant to label, used to put the chosen label in the tracking
        // event. getValue cannot miss, because every option added to the group comes from this
        // same list.
        val themeNames = options.associate { it.second to it.first }
        StatusBarUtils.applyTopMargin(binding.layContainer)
        binding.layContainer.inflateSetting {
            addSectionTitle("主题外观设置")
            addRadioGroup(themeModeLiveData, { mode: Int ->
                TrackBuilder.createFromContext(requireContext())
                    .clickEvent("choose_theme_click")
                    .contentInfo {
                        setContent(themeNames.getValue(mode))
                    }
                    .track()
                // The event is tracked first. After that the LiveData and the stored setting are
                // updated before setDefaultNightMode, which can recreate activities, so the new
                // mode is already saved when they restart.
                themeModeLiveData.value = mode
                AppSettings.CURRENT_NIGHT_MODE = mode
                AppCompatDelegate.setDefaultNightMode(mode)
            }) {
                options.forEach { (key, value) ->
                    addOption(key, value = value)
                }
            }
        }
    }
}
