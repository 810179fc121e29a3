/*
 * A page titled from the teen-mode string resource whose styled button opens TeenPasswordFragment
 * through Navigator.
 */
package ui

import android.view.View
import animation.DecorationUtils
import animation.ScaleAnimation
import app.shape.ShapeBackgrounds
import app.ui.base.BindingFragment
import app.util.applyTopMargin
import com.weltatix.jike.R
import com.weltatix.jike.databinding.FragmentTeenGuideBinding
import route.Navigator

class TeenGuideFragment :
        BindingFragment<FragmentTeenGuideBinding>(FragmentTeenGuideBinding::inflate) {

    override fun getPageTitle(): String {
        // requireActivity throws when the fragment is not attached, so the title can only be read
        // while attached.
        val act = requireActivity()
        return act.getString(R.string.activity_title_teen)
    }

    override fun FragmentTeenGuideBinding.setupView() {
        binding.root.applyTopMargin()
        ShapeBackgrounds.fillBuilderWithColor(R.color.theme_body)
                .withMaxShadowRadius()
                .applyTo(tvButton)
        DecorationUtils.attach(tvButton, ScaleAnimation())
        // The button gets the same fill, shadow and scale animation as the other teen pages.
        tvButton.setOnClickListener(::onLoginClick)
    }

    private fun onLoginClick(v: View) {
        Navigator.openFragment(coreActivity, TeenPasswordFragment::class.java)
    }

}
