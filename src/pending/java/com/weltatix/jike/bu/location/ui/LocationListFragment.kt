/*
 * Shows a scrollable list of location items with a side letter index, and optionally a header that
 * turns a device location into matching country, province and city records. showLocations fills
 * the adapter and, when asked for the header, inflates it, wires its clicks to
 * LocationChooserActivity and sets tvLocationText. locate only works after that header exists: it
 * chains three table lookups, collects the matches in currentLocations and then rewrites the
 * header text. The header's choose click reads the same currentLocations list, and the locating
 * flag keeps a second lookup from starting while one runs.
 */
package com.weltatix.jike.bu.location.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.common.location.model.LocationItem
import com.weltatix.jike.bu.location.room.RgLocationDatabase
import io.belvinor.android.sdk.ktx.res.DimenUtils
import com.weltatix.jike.core.util.ViewInflater
import app.errorview.BaseFragment
import app.rxlifecycle.bindObservable
import com.weltatix.jike.view.widget.LetterLocationBar
import com.weltatix.jike.widget.view.FollowActions

import io.belvinor.android.location.model.LocationInfo
import io.belvinor.android.sdk.ktx.view.visibleIf

class LocationListFragment : BaseFragment() {

    @BindView(R.id.tv_selected)
    lateinit var tvSelected: TextView

    @BindView(R.id.letter_bar)
    lateinit var letterBar: LetterLocationBar

    @BindView(R.id.letter_container)
    lateinit var letterContainer: FrameLayout

    @BindView(R.id.location_recycler_view)
    lateinit var locationRecyclerView: RecyclerView
    private var tvLocationText: TextView? = null
    private var tvRelocate: TextView? = null

    private lateinit var locationAdapter: LocationAdapter

    /**
     * X of the latest ACTION_DOWN in letterContainer; every later event of that gesture is shifted
     * by the same amount.
     */
    private var lastTouchX = 0F
    private var locating = false

    override fun getLayoutId() = R.layout.fragment_location_list

    override fun onViewCreated(view: View) {
        // 初始化列表
        locationAdapter = LocationAdapter()
        locationRecyclerView.layoutManager = LinearLayoutManager(activity())
        locationRecyclerView.adapter = locationAdapter

        setupLetterBar()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupLetterBar() {
        // 设置字母索引栏
        letterBar.setTextDialog(tvSelected)
        // A negative position means no item starts with that letter, so the list is left where it
        // is.
        letterBar.setOnTouchLitterChangedListener {
            val position = locationAdapter.positionOfLetter(it)
            if (position >= 0) {
                val manager = locationRecyclerView.layoutManager as LinearLayoutManager
                manager.scrollToPositionWithOffset(position, 0)
            }
        }
        // Posted so letterBar has been measured and its width is not zero.
        letterBar.post {
            val offsetX = letterBar.width / 2
            letterContainer.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    lastTouchX = event.x
                }
                // Moves the touch onto the bar's centre line, e.g. bar width 40 gives offsetX 20,
                // so a press at x=300 is shifted by -280 and lands at x=20; only the vertical
                // position then picks the letter.
                event.offsetLocation((offsetX - lastTouchX), 0f)
                letterBar.dispatchTouchEvent(event)
            }
        }
    }

    /**
     * Filled by locate in the order country, province, city; a step that finds nothing adds
     * nothing.
     */
    private val currentLocations = mutableListOf<LocationItem>()

    fun locate(location: LocationInfo) {
        // Returns when there is no header to show the result or a lookup is still running.
        if (tvLocationText == null || locating) {
            return
        }
        locating = true
        currentLocations.clear()

        // The province drops both suffix characters, the city only one, before the names are
        // looked up.
        val province = location.province().replace("市", "").replace("省", "")
        val city = location.city().replace("市", "")

        // Each lookup starts only after the one before emits, so a country miss stops the whole
        // chain; a failed city lookup falls back to the district name.
        val task = RgLocationDatabase.rxCountryTable().findWithName(location.country())
            .doOnNext(currentLocations::add)
            .flatMap { RgLocationDatabase.rxProvinceTable().findWithName(province).doOnNext(currentLocations::add) }
            .flatMap {
                // 查不到城市时按地区查询
                RgLocationDatabase.rxCityTable().findWithName(city)
                    .onErrorResumeNext(RgLocationDatabase.rxCityTable().findWithName(location.district()))
                    .doOnNext(currentLocations::add)
            }
            .doOnTerminate {
                // Runs on both completion and error, so the flag is always cleared and the text
                // always refreshed.
                locating = false
                updateLocationText()
            }
        // Errors are swallowed here; the outcome shows only through the header text.
        task.bindObservable(fragment()).subscribe({}, {})
    }

    fun updateTextVisibility(hasLocation: Boolean) {
        tvRelocate?.let { it.visibleIf { !hasLocation } }
        tvLocationText?.let { it.visibleIf { hasLocation } }
    }

    private fun updateLocationText() {
        tvLocationText?.run {
            // Joins the non-null names with "-", e.g. three matches give "A-B-C"; an empty list
            // shows the failure text.
            text = when {
                currentLocations.isEmpty() -> "定位失败"
                else -> currentLocations.mapNotNull { it.name }.joinToString("-")
            }
        }
    }

    // 显示列表
    fun showLocations(locations: List<LocationItem>, showLocateHeader: Boolean = false) {
        locationAdapter.setData(locations)

        if (showLocateHeader) {
            val view = ViewInflater.inflate(activity(), R.layout.layout_location_option_header)
            // 处理列表头部
            val layChoose = view.findViewById<View>(R.id.lay_choose)
            // Clicks are ignored until at least one location has been resolved.
            layChoose.clicks()
                .filter { currentLocations.isNotEmpty() }
                .bindObservable(fragment())
                .subscribe {
                    (activity() as LocationChooserActivity).onChooseLocations(currentLocations)
                }
            // Setting this view is what lets locate run; it shows the locating text until a lookup
            // ends.
            tvLocationText = view.findViewById<TextView>(R.id.tvLocationText).apply {
                text = DimenUtils.getString(R.string.locating)
            }
            tvRelocate = view.findViewById<TextView>(R.id.tvLocate).apply {
                FollowActions.withColor(R.color.jike_text_primary_gray2).applyTo(this)
            }
            tvRelocate!!.clicks()
                .bindObservable(fragment())
                .subscribe {
                    (activity() as LocationChooserActivity).relocate()
                }

            val layCommonLocation = view.findViewById<View>(R.id.lay_common_location)
            layCommonLocation.clicks()
                .bindObservable(fragment())
                .subscribe {
                    // Looks up the country record by its fixed name and passes it straight to
                    // onChoose.
                    val task = RgLocationDatabase.rxCountryTable().findWithName("中国")
                        .doOnNext { (activity() as LocationChooserActivity).onChoose(it) }
                    task.bindObservable(fragment()).subscribe()
                }

            // The inflated header is wrapped in the same view holder type as the rows.
            locationAdapter.addHeader {
                LocationOptionViewHolder(view, locationAdapter)
            }
        }
    }
}
