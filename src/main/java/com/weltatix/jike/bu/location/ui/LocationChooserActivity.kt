/*
 * Lets the user pick a country, then a province, then a city across three pages of a non-swipeable
 * pager, and saves the chosen path to the profile. Countries load into page 0 at start. Each pick
 * is stored at its level in locations, which drops deeper picks, and then loads the next level's
 * children and moves forward one page. When a level has no children, or a city is picked, the ids
 * go to AccountApi.editProfile; on success, the names are returned to the caller joined by dashes.
 */
package com.weltatix.jike.bu.location.ui

import adapter.FragmentTabAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.api.AccountApi
import ui.binding.ViewPagerBinding
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.location.room.RgLocationDatabase
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import app.common.BusManager
import app.data.entity.BasicEntity
import app.data.entity.Entity
import app.data.entity.TaggedEntity
import app.data.entity.TitledEntity
import app.location.list.LocationListFragment
import app.logging.LogForest
import io.reactivex.functions.Function
import app.personal.BooleanOptions
import app.rxlifecycle.bindCompletable
import app.rxlifecycle.bindObservable
import app.util.StatusBarUtils
import app.util.ViewBinder

class LocationChooserActivity : RgActivity() {

    /**
     * Binds to the first child of the content frame, so it must not be read before the content
     * view is set; the !! throws if that child is missing.
     */
    private val binding by lazy {
        val root = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        ViewBinder.bind(ViewPagerBinding::class.java, root!!)
    }
    private val viewPager: RgViewPager
        get() = binding.pager

    private var pagerAdapter: FragmentTabAdapter<LocationListFragment> = FragmentTabAdapter(supportFragmentManager)
    /**
     * Chosen path: index 0 is the country, 1 the province and 2 the city.
     */
    private val locations = ArrayList<Entity>()

    override fun getPageName(): PageName {
        return PageName.EDIT_LOCATION
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_with_toolbar_vp
    }

    override fun initWindow() {
        super.initWindow()
        StatusBarUtils.applyTopMargin(viewPager)
    }

    override fun initViews() {
        super.initViews()
        // Swiping is off, so pages change only through picks and back navigation.
        viewPager.setCanScroll(false)
        // A limit of 2 keeps both other pages alive, so all three level lists keep their data
        // while the user moves between them.
        viewPager.offscreenPageLimit = 2
        for (i in 0 until 3) {
            pagerAdapter.addFragment(LocationListFragment(), i.toString())
        }
        viewPager.adapter = pagerAdapter

        val countryRepository = RgLocationDatabase.rxCountryDao()
        countryRepository.getCountries()
                .map(PinyinSorter())
                .doOnNext {
                    // The pages' views are made at the pager's first layout, which a fast read can
                    // precede; a post on the pager runs once the pager is attached and laid out.
                    viewPager.post { pagerAdapter.getItem(0).bindLocations(it, true) }
                }
                .bindObservable(activity)
                .subscribe()
    }

    /**
     * Back leaves the screen only from page 0; on later pages it returns to the previous level.
     */
    override fun onBackPressed() {
        if (viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener(this::onToolbarBack)
    }

    private fun onToolbarBack(v: View) {
        onBackPressed()
    }

    /**
     * Overwrites a level and clears all deeper ones, or appends at the end. For example, with
     * [country, province, city], picking a new country at 0 leaves [country]. An index past the
     * end is logged and rejected, and the caller then loads nothing.
     */
    private fun setLocationAt(index: Int, location: Entity): Boolean {
        if (index < locations.size) {
            locations.subList(index + 1, locations.size).clear()
            locations[index] = location
        } else if (index == locations.size) {
            locations.add(location)
        } else {
            LogForest.log("add location index: $index error")
            return false
        }
        return true
    }

    /**
     * The subtype decides the level: BasicEntity is a country at 0, TaggedEntity a province at 1
     * and TitledEntity a city at 2, and a city ends the flow by saving.
     */
    fun onLocationSelected(location: Entity) {
        when (location) {
            is BasicEntity -> {
                if (setLocationAt(0, location)) {
                    val provinceRepository = RgLocationDatabase.rxProvinceDao()
                    provinceRepository.getProvincesByCountry(location.id())
                            .map(PinyinSorter())
                            .doOnNext { updatePageIfNeed(it) }
                            .bindObservable(activity)
                            .subscribe()
                }
            }
            is TaggedEntity -> {
                if (setLocationAt(1, location)) {
                    val cityRepository = RgLocationDatabase.rxCityDao()
                    cityRepository.getCitiesByProvince(location.id())
                            .map(PinyinSorter())
                            .doOnNext { updatePageIfNeed(it) }
                            .bindObservable(activity)
                            .subscribe()
                }
            }
            is TitledEntity -> {
                if (setLocationAt(2, location)) {
                    updateLocations(locations)
                }
            }
        }
    }

    /**
     * An empty child list means the picked level is the last one, so the path is saved as it
     * stands; otherwise the next page is shown and given the children.
     */
    private fun updatePageIfNeed(list: List<Entity>) {
        if (list.isEmpty()) {
            updateLocations(locations)
        } else {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            val fragment = pagerAdapter.getItem(viewPager.currentItem)
            fragment.bindLocations(list)
        }
    }

    /**
     * The i-th pick is sent under LEVEL_KEYS[i], so [c1, p7] gives country=c1 and province=p7.
     * More than three entries would run past the key array, so they are logged and nothing is
     * sent.
     */
    fun updateLocations(locations: MutableList<Entity>) {
        if (locations.size > 3) {
            LogForest.log("location size is more than 3")
            return
        }

        val params = HashMap<String, String>()
        locations.forEachIndexed({ index, location ->
            params.put(LEVEL_KEYS[index], location.id())
        })

        AccountApi.editProfile(params)
                .doOnComplete {
                    val data = Intent()
                    //去除中国
                    if (locations.isNotEmpty() && locations[0].name == "中国") {
                        locations.removeAt(0)
                    }
                    val content = locations.mapNotNull { it.name }.joinToString("-")
                    data.putExtra("data", content)
                    setResult(Activity.RESULT_OK, data)
                    BusManager.post(BooleanOptions())
                    finish()
                }
                .bindCompletable(activity)
                .subscribe({}, { LogForest.log("edit profile error: ${it.message}") })
    }

    /**
     * Keeps the order unchanged and sets selected on each entity that starts a new run of pinyin
     * initials; for example, Beijing, Baoding, Chengdu marks Beijing and Chengdu. Entities are
     * changed in place and the same list is returned.
     */
    private class PinyinSorter<T : Entity> : Function<List<T>, List<T>> {
        override fun apply(list: List<T>): List<T> {
            var before = ""
            list.forEach {
                var firstChar = it.pinyin.lowercase()
                if (before.isEmpty() || !firstChar.startsWith(before)) {
                    firstChar = it.pinyin.substring(0, 1).lowercase()
                    it.selected = true
                    before = firstChar
                }
            }
            return list
        }

    }

    companion object {

        /**
         * Profile field names indexed by level, matching the order of locations.
         */
        private val LEVEL_KEYS = arrayOf("country", "province", "city")
    }
}
