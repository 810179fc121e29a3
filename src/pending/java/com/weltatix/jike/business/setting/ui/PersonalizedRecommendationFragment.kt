package com.weltatix.jike.business.setting.ui

import androidx.lifecycle.lifecycleScope
import app.ui.base.BindingFragment
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.UserPreferences
import databinding.FragmentPersonalizedRecommendationBinding
import preferences.addUserPreferenceSwitch
import settings.inflateSetting
import app.util.applyTopMargin

class PersonalizedRecommendationFragment : BindingFragment<FragmentPersonalizedRecommendationBinding>(FragmentPersonalizedRecommendationBinding::inflate) {

    override fun getPageTitle(): String? {
        return getString(R.string.manage_personalized_recommendation)
    }

    override fun FragmentPersonalizedRecommendationBinding.bindView() {

        layContainer.applyTopMargin()
        layContainer.inflateSetting {
            addUserPreferenceSwitch(
                    getString(R.string.personalized_recommendation),
                    scope = this@PersonalizedRecommendationFragment.lifecycleScope,
                    key = "personalizedRecommendationOn",
                    property = UserPreferences::personalizedRecommendationOn
            )
        }
    }
}
