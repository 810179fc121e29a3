package hometab

import adapter.FragmentTabAdapter
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.home.DiscoveryFragment
import app.main.home.CentralEntryHelper
import app.main.home.MainTabViewModel
import app.theme.withArguments
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.R
import com.weltatix.jike.bu.media.ui.MediaPluginFragment
import com.weltatix.jike.bu.personal.ui.PersonalPageFragment
import com.weltatix.jike.bu.personalupdate.ui.FollowingsFeedFragment
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import notification.mine.MyNotificationFragment
import page.BasePage
import page.BlankPage
import ui.binding.TabPagerBinding

/**
 * The home page of the main screen: the bottom tabs (home, followings' updates, the central entry,
 * notifications, me) over a pager of their pages, and the mini player above the tabs.
 * Arguments: "tabName" picks the first tab, "secondTabName" the sub-tab of that tab's page.
 */
class TabContainerFragment : BasePage() {

    private var binding: TabPagerBinding? = null
    private var adapter: FragmentTabAdapter<BasePage>? = null
    private val viewModel by activityViewModels<MainTabViewModel>()
    private val viewReadyActions = mutableListOf<() -> Unit>()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return TabPagerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewReady(rootView: View) {
        val binding = binding ?: return
        val tabName = arguments?.getString("tabName")
        val secondTabName = arguments?.getString("secondTabName")
        val adapter = FragmentTabAdapter<BasePage>(childFragmentManager)
        TABS.forEach { tab ->
            adapter.addFragment(createPage(tab, if (tab == tabName) secondTabName else null), tab)
        }
        this.adapter = adapter
        binding.viewPager.setCanScroll(false)
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = TABS.size - 1

        TABS.forEachIndexed { index, tab ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(TITLES[index]?.let { getString(it) }).setTag(tab), false)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The central entry has no page: its button opens the editor or the configured
                // link, and the tab before stays selected.
                if (tab.position == CENTER) {
                    binding.tabLayout.getTabAt(binding.viewPager.currentItem)?.select()
                    binding.imageView.performClick()
                    return
                }
                binding.viewPager.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                adapter.getItem(tab.position).refresh()
            }
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.homeIndex = position
            }
        })
        CentralEntryHelper.show(binding.imageView)
        childFragmentManager.beginTransaction()
                .replace(binding.container.id, MediaPluginFragment())
                .commit()

        val first = TABS.indexOf(tabName).takeIf { it >= 0 && it != CENTER } ?: 0
        binding.tabLayout.getTabAt(first)?.select()
        binding.viewPager.setCurrentItem(first, false)

        viewReadyActions.forEach { it() }
        viewReadyActions.clear()
    }

    private fun createPage(tab: String, secondTabName: String?): BasePage = when (tab) {
        TAB_HOME -> DiscoveryFragment().withArguments("tabName" to secondTabName)
        TAB_PERSONAL_UPDATE -> FollowingsFeedFragment()
        TAB_NOTIFICATION -> MyNotificationFragment()
        TAB_ME -> PersonalPageFragment().withArguments("secondTabName" to secondTabName, "single_in_activity" to false)
        else -> BlankPage()
    }

    /** Runs [action] once the tabs and their pager exist (at once if they already do). */
    fun doOnViewReady(action: () -> Unit) {
        if (binding != null && adapter != null) action() else viewReadyActions += action
    }

    fun viewPager(): RgViewPager = binding!!.viewPager

    /** Back leaves another tab for the home tab; on the home tab it is not handled. */
    override fun handleBack(): Boolean {
        val binding = binding ?: return false
        if (binding.viewPager.currentItem == 0) return false
        binding.tabLayout.getTabAt(0)?.select()
        return true
    }

    /** Selects the tab named [tabName], its page's sub-tab [secondTabName], and refreshes it if asked. */
    fun switchTab(tabName: String, secondTabName: String?, needRefresh: Boolean) {
        val binding = binding ?: return
        val index = TABS.indexOf(tabName).takeIf { it >= 0 && it != CENTER } ?: return
        binding.tabLayout.getTabAt(index)?.select()
        val page = adapter?.getItem(index) ?: return
        if (secondTabName != null && page is DiscoveryFragment) {
            page.selectTab(secondTabName)
        }
        if (needRefresh) {
            page.refreshOnRequest()
        }
    }

    /** Hands a new intent of the main screen to the page shown. */
    fun applyIntent(intent: Intent) {
        val binding = binding ?: return
        adapter?.getItem(binding.viewPager.currentItem)?.onHandleIntent(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    companion object {
        const val TAB_HOME = "tab_home"
        const val TAB_PERSONAL_UPDATE = "tab_personal_update"
        const val TAB_CENTER = "tab_center"
        const val TAB_NOTIFICATION = "tab_notification"
        const val TAB_ME = "tab_me"

        private const val CENTER = 2
        private val TABS = listOf(TAB_HOME, TAB_PERSONAL_UPDATE, TAB_CENTER, TAB_NOTIFICATION, TAB_ME)
        private val TITLES = listOf(R.string.tab_home, R.string.tab_following_personal_update, null, R.string.tab_notification, R.string.tab_user)
    }
}
