/*
 * Page that shows AppIconManager.icons in a four-column grid through AppIconAdapter and overlays a
 * SponsorMaskView on the list. The mask is created lazily on first use in onViewReady, because
 * requireContext needs the fragment attached.
 */
package appicon

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.util.StatusBarUtils
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.setting.ui.widget.SponsorMaskView
import com.weltatix.jike.databinding.FragmentAppIconListBinding
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import app.icon.AppIconManager
import page.BasePage

class AppIconListFragment : BasePage() {
    private val binding by FragmentViewBindingDelegate(FragmentAppIconListBinding::class.java)
    private val sponsorMask by lazy { SponsorMaskView(requireContext()) }

    override fun getLayoutId() = R.layout.fragment_app_icon_list

    override fun defaultPageName() = PageName.DESKTOP_ICON

    override fun getPageTitle(): String = requireContext().getString(R.string.launcher_icon_setting)

    override fun onViewReady(rootView: View) {
        binding.run {
            StatusBarUtils.applyTopMargin(root)
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
            val appIcons = AppIconManager.icons
            recyclerView.adapter = AppIconAdapter(appIcons)
            // The mask is attached to root's parent next to root and collects in the view
            // lifecycle scope, so collection ends with the view; the cast needs root to already
            // sit inside a ViewGroup.
            sponsorMask.attachAndCollect(viewLifecycleOwner.lifecycleScope, root.parent as ViewGroup, root)
            // The mask gets the same status bar top margin as root so the two line up.
            StatusBarUtils.applyTopMargin(sponsorMask)
        }
    }
}
