/*
 * A fragment whose only action is a styled button that finishes the hosting activity.
 */
package ui

import android.view.View
import animation.DecorationUtils
import animation.ScaleAnimation
import app.shape.ShapeBackgrounds
import app.ui.base.BindingFragment
import app.util.applyTopMargin
import com.weltatix.jike.R
import com.weltatix.jike.databinding.FragmentTeenForgetPasswordBinding

class TeenForgetPasswordFragment :
        BindingFragment<FragmentTeenForgetPasswordBinding>(FragmentTeenForgetPasswordBinding::inflate) {

    override fun FragmentTeenForgetPasswordBinding.setupView() {
        // Gives the button a theme-body fill with the maximum shadow radius, then attaches a scale
        // animation to it.
        ShapeBackgrounds.fillBuilderWithColor(R.color.theme_body)
                .withMaxShadowRadius()
                .applyTo(tvButton)

        DecorationUtils.attach(tvButton, ScaleAnimation())
        tvButton.setOnClickListener(::onBackClick)
        binding.root.applyTopMargin()
    }

    /**
     * Finishes the whole activity rather than only leaving this fragment.
     */
    private fun onBackClick(v: View) {
        coreActivity.finish()
    }
}
