/*
 * Shows two town notification lists, follow and latest, as tabs sharing one container. Both child
 * fragments stay added and are only shown or hidden, so each keeps its state while the other tab
 * is active. A tab click just writes an index into a state flow. A collector tied to the view
 * lifecycle then recolors the labels, slides the highlight, swaps the fragments and tracks a
 * screen view.
 */
package app.town

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.page.TrackBuilder
import app.shape.ShapeBackgrounds
import app.theme.dipToPixels
import app.theme.getColor
import com.weltatix.jike.business.town.R
import com.weltatix.jike.business.town.databinding.FragmentTownBroadcastBinding
import com.weltatix.jike.business.town.ui.TownNotificationListFragment
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import page.BasePage

class BroadcastFragment : BasePage() {

    private val binding by FragmentViewBindingDelegate(FragmentTownBroadcastBinding::class.java)
    /**
     * Selected tab index, 0 for follow and 1 for latest, matching the order of both the fragments
     * and tabs lists.
     */
    private val selectedTab = MutableStateFlow(0)

    override fun getLayoutId(): Int = R.layout.fragment_town_broadcast

    override fun onViewReady(rootView: View) {
        // Reusing fragments found by tag stops the child manager from holding a second copy of
        // each list after it has restored them, for example after a configuration change.
        val fragments = listOf<Fragment>(
            childFragmentManager.findFragmentByTag("tab0") ?: TownNotificationListFragment.newFollowInstance(),
            childFragmentManager.findFragmentByTag("tab1") ?: TownNotificationListFragment.newLatestInstance(),
        )

        binding.layButton.apply {
            ShapeBackgrounds.fillBuilderWithColor(R.color.bg_surface_base_2)
                .withMaxShadowRadius()
                .applyTo(this)
        }

        binding.buttonBackground.apply {
            ShapeBackgrounds.fillBuilderWithColor(R.color.bg_surface_body_3)
                .withMaxShadowRadius()
                .applyTo(this)
        }

        binding.ivBack.setOnClickListener {
            findTownHost().back()
        }

        val tabs = listOf(binding.tvFollow, binding.tvLatest)
        tabs.forEachIndexed { index, view ->
            view.setOnClickListener {
                // A state flow emits nothing when set to its current value, so tapping the already
                // selected tab does no work.
                selectedTab.update { index }
            }
        }

        val transaction = childFragmentManager.beginTransaction()
        fragments.forEachIndexed { index, it ->
            if (!it.isAdded) transaction.add(R.id.layContainer, it, "tab$index")
        }
        transaction.commit()

        viewLifecycleOwner.lifecycleScope.launch {
            selectedTab.collectLatest { tabIndex ->
                tabs.forEachIndexed { position, view ->
                    val color = if (position == tabIndex) R.color.tint_primary else R.color.tint_secondary
                    view.setTextColor(getColor(requireContext(), color))
                }

                // Slides the highlight by 81 dp per index: tab 0 sits at offset 0, and tab 1 moves
                // 81 dp converted to pixels.
                binding.buttonBackground.animate().translationX(tabIndex * dipToPixels(requireActivity(), 81).toFloat()).start()

                val childTransaction = childFragmentManager.beginTransaction()
                fragments.forEachIndexed { index, fragment ->
                    if (tabIndex == index) {
                        childTransaction.show(fragment)
                    } else {
                        childTransaction.hide(fragment)
                    }
                }
                // Tracking runs only after the show and hide take effect, and the cast requires
                // every tab fragment to be a BasePage.
                childTransaction.runOnCommit {
                    TrackBuilder.fromTrackPage(fragments[tabIndex] as BasePage).trackScreenView()
                }
                    .commit()
            }
        }
    }
}
