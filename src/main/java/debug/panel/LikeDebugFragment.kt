/*
 * Debug page for a like view. Tapping the view flips its liked state, passing true as the second
 * setLiked argument. Three buttons recolor it with the theme color, the sellout label color, or
 * applyColor's no-argument form.
 */
package debug.panel

import android.view.View
import com.weltatix.jike.R
import com.weltatix.jike.databinding.FragmentDebugLikeBinding
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import com.airbnb.lottie.Lottie
import com.airbnb.lottie.LottieConfig
import page.BasePage

class LikeDebugFragment : BasePage() {
    override fun getLayoutId() = R.layout.fragment_like_debug

    private val binding: FragmentDebugLikeBinding by FragmentViewBindingDelegate(FragmentDebugLikeBinding::class.java)

    override fun onViewReady(view: View) {
        // Runs on every onViewReady, turning on Lottie systrace markers before the like view is
        // used.
        Lottie.initialize(LottieConfig.Builder().setEnableSystraceMarkers(true).build())
        binding.like.apply {
            setOnClickListener {
                setLiked(!liked, true)
            }
        }
        binding.apply {
            firstButton.setOnClickListener {
                like.applyColor(R.color.theme)
            }
            secondButton.setOnClickListener {
                like.applyColor(R.color.lv_label_sellout)
            }
            thirdButton.setOnClickListener {
                like.applyColor()
            }
        }
    }
}
