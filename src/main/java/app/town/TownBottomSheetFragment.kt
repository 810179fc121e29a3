/*
 * Hosts the town pages in a bottom sheet with its own child fragment stack, and serves as the
 * TownRouter that those pages reach. The sheet and its root view share one height: the screen
 * height below the status bar minus 20dp. On first creation, the page named by the "type" argument
 * opens. A back key release pops one page, or dismisses the sheet once only the first page is
 * left.
 */
package app.town

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.town.databinding.TownBottomSheetBinding
import app.util.ScreenMetrics
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weltatix.jike.business.town.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TownBottomSheetFragment : BottomSheetDialogFragment(), TownRouter {
    private lateinit var binding: TownBottomSheetBinding

    /**
     * Computed once, on first read. It needs an attached activity, which onCreateDialog and
     * onViewCreated both have.
     */
    private val heightLazy = lazy {
        ScreenMetrics.heightBelowStatusBar - requireActivity().dipToPx(20)
    }

    private fun getMaxHeight() = heightLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TownBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Same height as the peek height set in onCreateDialog(), so the view and the sheet agree.
            root.updateLayoutParams<ViewGroup.LayoutParams> { height = getMaxHeight() }


            ShapeBackgrounds.fillBuilderWithColor(R.color.tint_separator_2)
                .withMaxShadowRadius()
                .applyTo(bar)

            ShapeBackgrounds.fillBuilderWithColor(R.color.bg_surface_base_3)
                .withShadowRadius(20f)
                .withCornerMask(3)
                .applyTo(root)
        }
        // Skipped on restore, because the child manager brings back its own stack; opening the
        // page again would stack a duplicate.
        if (savedInstanceState == null) openInitialPage()
    }

    override fun getTheme() = R.style.JikeTheme_Widget_BottomSheet_Town
    

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), getTheme())
        dialog.behavior.apply {
            disableShapeAnimations()
            // The peek height is the full height, so the sheet opens fully expanded. With
            // skipCollapsed, dragging it down hides it instead of stopping at a collapsed state.
            setPeekHeight(getMaxHeight())
            skipCollapsed = true
        }
        dialog.dismissWithAnimation = true
        // The key listener gets both the press and the release. Only the back release is handled,
        // so one press goes back once.
        dialog.setOnKeyListener { _, keyCode, event -> onBackKey(keyCode, event) }
        return dialog
    }

    private fun openInitialPage() {
        val args = requireNotNull(arguments)
        // The cast throws if "type" is missing or not a TownPageType. Types other than BROADCAST
        // and USER open no page.
        val type = args["type"] as TownPageType
        when (type) {
            TownPageType.BROADCAST -> showFragment(BroadcastFragment())
            // USER needs non-null "name" and "id" strings, or requireNotNull throws.
            TownPageType.USER -> {
                showFragment(
                    UserFragment.newInstance(
                        requireNotNull(args.getString("name")),
                        requireNotNull(args.getString("id"))
                    )
                )
            }
            else -> {}
        }
    }

    private fun onBackKey(keyCode: Int, event: KeyEvent): Boolean {
        return when {
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
                back()
                true
            }
            else -> false
        }
    }

    override fun showFragment(fragment: Fragment) {
        // Each page is added over the previous one and recorded under the back stack name "town".
        // popBackStack then removes the top page and shows the one below again.
        childFragmentManager.beginTransaction()
            // 4097 = FragmentTransaction.TRANSIT_FRAGMENT_OPEN
            .setTransition(4097)
            .addToBackStack("town")
            .add(R.id.layContainer, fragment)
            .commit()
    }

    override fun back(withDelay: Boolean) {
        // With withDelay, the sheet closes after 300ms even if pages remain. With no page to go
        // back to, it closes at once.
        if (withDelay || !canGoBack()) {
            // Scoped to the view lifecycle, so the delayed dismiss() is cancelled if the view goes
            // first. Calling back() with no view throws.
            viewLifecycleOwner.lifecycleScope.launch {
                if (withDelay) delay(300)
                dismiss()
            }
            return
        }
        childFragmentManager.popBackStack()
    }

    override fun canGoBack(): Boolean {
        // True only when the child manager's back stack holds more than 1 entry, so with only the
        // first page back() goes to dismiss().
        return childFragmentManager.backStackEntryCount > 1
    }
}
