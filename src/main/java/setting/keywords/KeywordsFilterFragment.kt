/*
 * Shows the keyword filter settings page, where two buttons open WordsFilterFragment in expired or
 * permanent mode. Once the view is ready, a SponsorMaskView is laid over the page root.
 */
package setting.keywords

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.util.StatusBarUtils
import com.weltatix.jike.R
import com.weltatix.jike.bu.setting.WordsFilterFragment
import com.weltatix.jike.bu.setting.ui.widget.SponsorMaskView
import com.weltatix.jike.databinding.FragmentKeywordsFilterBinding
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import page.BasePage

class KeywordsFilterFragment : BasePage() {

    private val binding by FragmentViewBindingDelegate(FragmentKeywordsFilterBinding::class.java)

    /**
     * Created once per fragment instance on first use, with the fragment's context.
     */
    private val sponsorMaskView by lazy {
        SponsorMaskView(requireContext())
    }

    override fun getPageTitle(): String = getString(R.string.word_filter)

    override fun onViewReady(view: View) {
        StatusBarUtils.applyTopMargin(binding.root)
        binding.expiredButton.setOnClickListener {
            WordsFilterFragment.launchExpired(requireContext())
        }
        binding.permanentButton.setOnClickListener {
            WordsFilterFragment.launchPermanent(requireContext())
        }
        // Adds the mask to the root's parent, so the root must already sit inside a ViewGroup or
        // the cast throws. Passing the view lifecycle's scope ties the mask's work to the view
        // rather than to the fragment.
        sponsorMaskView.attachAndCollect(viewLifecycleOwner.lifecycleScope, binding.root.parent as ViewGroup, binding.root)
        // The mask gets the same top margin treatment as the root.
        StatusBarUtils.applyTopMargin(sponsorMaskView)
    }

    override fun getLayoutId() = R.layout.fragment_keywords_filter

}
