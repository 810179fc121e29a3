/*
 * Shows a single settings switch for personalized recommendation, backed by the
 * personalizedRecommendationOn user preference and stored under the same key.
 */
package com.weltatix.jike.business.setting.ui

import androidx.lifecycle.lifecycleScope
import app.ui.base.BindingFragment
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.UserPreferences
import databinding.FragmentPersonalizedRecommendationBinding
import app.setting.userPreferenceSwitch
import settings.inflateSetting
import app.util.StatusBarUtils

class PersonalizedRecommendationFragment : BindingFragment<FragmentPersonalizedRecommendationBinding>(FragmentPersonalizedRecommendationBinding::inflate) {

    override fun getPageTitle(): String {
        return getString(R.string.manage_personalized_recommendation)
    }

    override fun FragmentPersonalizedRecommendationBinding.setupView() {

        StatusBarUtils.applyTopMargin(layContainer)
        layContainer.inflateSetting {
            userPreferenceSwitch(
                    getString(R.string.personalized_recommendation),
                    scope = this@PersonalizedRecommendationFragment.lifecycleScope,
                    key = "personalizedRecommendationOn",
                    value = UserPreferences::personalizedRecommendationOn
            )
        }
    }
}
