package app.topic.list

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.page.PageTracked
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.bu.main.ui.mytopics.MyTopicsFragment
import com.weltatix.jike.bu.main.ui.mytopics.topicdiscover.TopicHotFragment

/**
 * The two tabs of the my-topics screen: the user's topics and the hot topics by category, with an indicator
 * view that follows the pager.
 */
class TopicTabView(private val context: Context, private val initialPosition: Int) {
    private val fragments: List<Fragment> = listOf(MyTopicsFragment(), TopicHotFragment())
    private val titles = listOf("我的圈子", "热门圈子")
    private var indicator: View? = null
    private var viewPager: ViewPager? = null
    private var fragmentListener: ((Fragment) -> Unit)? = null

    /** The fragment of the selected tab; null before [setup]. */
    val currentFragment: PageTracked?
        get() = viewPager?.let { fragments[it.currentItem] as? PageTracked }

    fun setIndicator(view: View) {
        indicator = view
    }

    /** Called with the fragment of each newly selected tab; null stops the calls. */
    fun setFragmentListener(listener: ((Fragment) -> Unit)?) {
        fragmentListener = listener
    }

    fun setup(tabLayout: TabLayout, viewPager: ViewPager, fragmentManager: FragmentManager) {
        this.viewPager = viewPager
        viewPager.adapter = object : FragmentPagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val tabWidth = tabLayout.width / fragments.size
                indicator?.translationX = (position + positionOffset) * tabWidth
            }

            override fun onPageSelected(position: Int) {
                fragmentListener?.invoke(fragments[position])
            }
        })
        viewPager.currentItem = initialPosition
    }
}
