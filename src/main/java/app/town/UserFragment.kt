/*
 * Shows one user's town notifications under a header, with the user's id and display name read
 * from fragment arguments. The header depends on navigation depth: with a page to go back to, it
 * shows a back icon and a left title, otherwise a close icon and a centered name. A button opens
 * the user's full profile. The list itself is a child fragment placed in the container.
 */
package app.town

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import app.init.ServiceRegistry
import app.page.ContentInfo
import app.page.TrackBuilder
import app.shape.ShapeBackgrounds
import app.share10.ShareHost
import app.theme.toBundle
import view.takeIfVisible
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.town.R
import com.weltatix.jike.business.town.databinding.FragmentTownUserBinding
import com.weltatix.jike.business.town.ui.TownNotificationListFragment
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import page.BasePage

class UserFragment : BasePage() {

    /**
     * Both fields are lateinit and set in onHandleIntent, so getPageDetailInfo and onViewReady
     * must run after it or they throw.
     */
    private lateinit var screenName: String
    private lateinit var userId: String

    private val binding by FragmentViewBindingDelegate(FragmentTownUserBinding::class.java)

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        // The keys must match those written by newInstance; a missing value makes requireNotNull
        // throw.
        screenName = requireNotNull(arguments?.getString("name"))
        userId = requireNotNull(arguments?.getString("id"))
    }

    override fun getLayoutId(): Int = R.layout.fragment_town_user

    override fun defaultPageName(): PageName {
        return PageName.JIKE_TOWN_PROFILE
    }

    override fun getPageDetailInfo(): ContentInfo? {
        return ContentInfo
                .create(userId, ContentType.USER)
    }

    override fun onViewReady(rootView: View) {
        val navigator = findTownHost()
        binding.ivClose.apply {
            setImageResource(if (navigator.canGoBack()) R.drawable.ic_navbar_back else R.drawable.ic_basic_close_t)
            setOnClickListener {
                if (navigator.canGoBack()) {
                    navigator.back()
                } else {
                    navigator.back(true)
                }
            }
        }
        binding.tvTitle.apply {
            // The title shows only when there is a page to go back to; tvCenterName below covers
            // the opposite case.
            takeIfVisible(true) {
                navigator.canGoBack()
            }
        }
        binding.tvCenterName.isVisible = !navigator.canGoBack()

        binding.tvTitle.text = screenName
        binding.tvCenterName.text = screenName

        ShapeBackgrounds
                .strokeBuilderWithColor(R.color.tint_separator_2)
                .withStrokeWidth(1f)
                .withMaxCornerRadius()
                .applyTo(binding.tvButton)

        binding.tvButton.setOnClickListener {
            ServiceRegistry.requireService(ShareHost::class)
                    .navigator
                    .openUserProfileByName(requireContext(), userId)
            TrackBuilder.fromTrackPage(this).clickEvent("goto_profile_click")
                    .contentInfo {
                        setContent("即刻主页")
                    }
                    .track()
        }

        // Uses replace rather than add, so a recreated view puts a fresh list in the container
        // instead of stacking a second one.
        childFragmentManager.beginTransaction()
                .replace(R.id.layContainer, TownNotificationListFragment.newUserInstance(userId))
                .commit()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Ignores transit and nextAnim and picks the slide-in or slide-out animation from enter
        // alone.
        return AnimationUtils.loadAnimation(
            requireContext(),
            if (enter) R.anim.activity_open_slide_in else R.anim.activity_close_slide_out
        )
    }

    override val isLazyEnabled: Boolean
        get() = false

    companion object {
        fun newInstance(name: String, id: String): UserFragment {
            // Stores name and id under the keys that onHandleIntent reads back.
            val fragment = UserFragment()
            fragment.arguments = toBundle("name" to name, "id" to id)
            return fragment
        }
    }
}
