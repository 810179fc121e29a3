/*
 * Lets the user pick a country, then a province, then a city across three pages of one view pager,
 * and saves the chosen path to the account profile. Countries load into page 0 during setup.
 * Choosing an item records it at its level and loads its children into the next page. The path is
 * submitted instead when there are no children or a city was chosen. submitLocations sends the
 * level codes through RxAccount.editProfile and returns the joined names as the activity result.
 * Page 0 also receives permission results and location updates from Global.locationObserver, which
 * is registered in onCreate and removed in onDestroy.
 */
package com.weltatix.jike.business.location.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.location.model.City
import com.weltatix.jike.business.location.model.Country
import com.weltatix.jike.business.location.model.LocationItem
import com.weltatix.jike.business.location.model.Province
import com.weltatix.jike.business.location.room.RgLocationDatabase
import com.weltatix.jike.core.Global
import com.weltatix.jike.core.dialog.RgDialog
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.service.LocationObserver
import com.weltatix.jike.core.util.PermissionUtil
import com.weltatix.jike.model.api.RxAccount
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.ui.adapter.RgPagerAdapter
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.RxLifecycle
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import io.reactivex.functions.Function

class LocationChooserActivity : RgActivity(), LocationObserver.LocationListener {

    @BindView(R.id.vp)
    lateinit var mViewPager: RgViewPager
    /**
     * Holds one fragment per level: index 0 for countries, 1 for provinces, 2 for cities.
     */
    private val pagerAdapter = RgPagerAdapter<LocationListFragment>(supportFragmentManager)
    /**
     * Chosen items by level, index 0 to 2; cacheLocation keeps this a path with no gaps.
     */
    private val selectedLocations = ArrayList<LocationItem>()

    override fun getLayoutResId(): Int {
        return R.layout.activity_location_chooser
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Global.locationObserver.addListener(this)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupViews() {
        super.setupViews()
        mViewPager.canScroll = false
        // A limit of 2 keeps the pages on both sides of any page alive, so all three fragments and
        // their lists survive paging back.
        mViewPager.offscreenPageLimit = 2
        (0..2).forEach { pagerAdapter.addFragment(LocationListFragment(), it.toString()) }
        mViewPager.adapter = pagerAdapter

        val countryDisposable = RgLocationDatabase.countryRepository
                .rxCountries
                .map(LocationSorter())
                .doOnNext {
                    pagerAdapter.getItem(0).setLocations(it, true)
                    // Permission is requested only after the country list has been set on page 0,
                    // and page 0 is also the page that takes the result.
                    requestLocationPermission()
                }
        RxLifecycle.bind(countryDisposable, activity()).subscribe()
    }

    override fun onPrepareShow() {
        super.onPrepareShow()
        ViewUtils.prepareShow(mViewPager)
    }

    /**
     * The type of the item fixes its level: Country is 0, Province 1, City 2; a false from
     * cacheLocation stops any loading.
     */
    fun onLocationSelected(location: LocationItem) {
        if (location is Country) {
            if (cacheLocation(0, location)) {
                val getChildLocationsDisposable = RgLocationDatabase.provinceRepository
                        .rxProvinces(location.code)
                        .map(LocationSorter())
                        .doOnNext { this.updatePageIfNeed(it) }
                RxLifecycle.bind(getChildLocationsDisposable, activity()).subscribe()
            }
        } else if (location is Province) {
            if (cacheLocation(1, location)) {
                val getChildLocationsDisposable = RgLocationDatabase.cityRepository
                        .rxCities(location.code)
                        .map(LocationSorter())
                        .doOnNext { this.updatePageIfNeed(it) }
                RxLifecycle.bind(getChildLocationsDisposable, activity()).subscribe()
            }
        } else if (location is City) {
            if (cacheLocation(2, location)) {
                // 市下面没有子节点了
                submitLocations(selectedLocations)
            }
        }
    }

    /**
     * Stores item at level index and drops deeper choices, so picking again on an earlier page
     * discards stale children. For example, with [country, provinceA, cityX], index 1 and
     * provinceB give [country, provinceB]. An index equal to the size appends. A larger index
     * would leave a gap, so it is logged and refused.
     */
    private fun cacheLocation(index: Int, item: LocationItem): Boolean {
        if (index < selectedLocations.size) {
            selectedLocations[index] = item
            selectedLocations.subList(index + 1, selectedLocations.size).clear()
        } else if (index == selectedLocations.size) {
            selectedLocations.add(item)
        } else {
            Logger.instance.e("add location index: $index error")
            return false
        }
        return true
    }

    private fun updatePageIfNeed(locations: List<LocationItem>) {
        // An empty child list means the chosen item is the last level available, so the path so
        // far is submitted from here.
        if (locations.isEmpty()) {
            submitLocations(selectedLocations)
        } else {
            // Moves forward first, then fills the page that is now current.
            mViewPager.setCurrentItem(mViewPager.currentItem + 1, true)
            pagerAdapter.getItem(mViewPager.currentItem)
                    .setLocations(locations)
        }
    }

    fun submitLocations(locations: MutableList<LocationItem>) {
        val locationSize = locations.size
        // LEVEL_KEYS has three entries, so a longer list would index past its end.
        if (locationSize > 3) {
            Logger.instance.e("location size is more than 3")
            return
        }
        val map = HashMap<String, Any>()
        // Each code is stored under its level key; for example, two items give country and
        // province keys and no city key.
        locations.forEachIndexed { index, item ->
            map[LEVEL_KEYS[index]] = item.code
        }
        val updateLocationDispose = RxAccount.editProfile(map)
                .doOnSubscribe { o -> ActivityUtils.showLoading(this@LocationChooserActivity) }
                .doOnNext {
                    val intent = Intent()
                    // When called from this activity, locations is the same list as
                    // selectedLocations, so removing the first entry also shortens the cached
                    // path.
                    if (locations.isNotEmpty() && locations[0].name == "中国") {
                        locations.removeAt(0)
                    }
                    // Null names are dropped before joining; for example, [provinceName, cityName]
                    // becomes provinceName-cityName.
                    intent.putExtra("data", locations.mapNotNull(LocationItem::name).joinToString(separator = "-"))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                .doFinally { RgDialog.dismiss(this@LocationChooserActivity) }
        RxLifecycle.bind(updateLocationDispose, activity()).subscribe()
    }

    fun requestLocationPermission() {
        val locationDisposable = Global.permissionService
                .request(activity(), { ActivityUtils.openPermissionSetting(activity(), permissionPage) }, *PermissionUtil.LOC_ONLY_PERMISSIONS)
        RxLifecycle.bind(locationDisposable, activity())
                .subscribe { granted ->
                    pagerAdapter.getItem(0).setLocationPermission(granted)
                    // Location is refreshed only when permission is granted, but page 0 is told
                    // the result either way.
                    if (granted) {
                        Global.locationObserver.refresh()
                    }
                }
    }

    override fun onLocationChanged(event: LocationObserver.LocationEvent) {
        pagerAdapter.getItem(0)
                .onLocationChanged(event)
    }

    override fun onBackPressed() {
        // Back steps to the previous level and leaves the activity only from the country page.
        // selectedLocations is left as it is, and cacheLocation trims it on the next pick.
        if (mViewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            mViewPager.setCurrentItem(mViewPager.currentItem - 1, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Global.locationObserver.removeListener(this)
    }

    /**
     * Does not reorder anything. It marks the first item of each run of equal pinyin initials, so
     * the input must already be in pinyin order. For example, aomen, anhui, beijing marks aomen
     * and beijing. The same list is returned, changed in place.
     */
    private class LocationSorter<T : LocationItem> : Function<List<T>, List<T>> {

        override fun apply(locations: List<T>): List<T> {
            var lastLetter = ""
            locations.forEach { country ->
                if (lastLetter.isEmpty() || !country.pinyin.toLowerCase().startsWith(lastLetter)) {
                    lastLetter = country.pinyin.substring(0, 1)
                            .toLowerCase()
                    country.showLetter = true
                }
            }
            return locations
        }
    }

    companion object {

        /**
         * Profile keys by level index, in the same order as selectedLocations.
         */
        private val LEVEL_KEYS = arrayOf("country", "province", "city")
    }
}
