/*
 * Shows a list of locations with a letter index bar beside it. onViewReady creates the adapter
 * that scrollToLetter and bindLocations use, so both must run after it. Touches on the bar's
 * container are shifted onto the bar, and letter changes scroll the list. On the chooser screen, a
 * header row is added whose tap looks up a country and hands it to the host activity.
 */
package app.location.list

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.entity.BasicEntity
import app.data.entity.Entity
import page.BasePage
import app.rxlifecycle.bindObservable
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.bu.location.room.RgLocationDatabase
import com.weltatix.jike.bu.location.ui.LocationChooserActivity
import com.weltatix.jike.databinding.FragmentLocationListBinding
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import com.weltatix.jike.view.widget.LetterLocationBar
import com.jakewharton.rxbinding3.view.clicks

class LocationListFragment : BasePage() {

    override fun getLayoutId(): Int = R.layout.fragment_location_list

    private val bindingDelegate = FragmentViewBindingDelegate(FragmentLocationListBinding::class.java)

    private val binding: FragmentLocationListBinding by bindingDelegate

    private val rvSchool: RecyclerView get() = binding.rvSchool
    private val tvSelected: TextView get() = binding.tvSelected

    private lateinit var locationAdapter: LocationAdapter

    override fun onViewReady(view: View) {
        locationAdapter = LocationAdapter()
        rvSchool.layoutManager = LinearLayoutManager(coreActivity)
        rvSchool.adapter = locationAdapter
        initLetterBar()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initLetterBar() {
        letterLocationBar.run {
            setTextDialog(tvSelected)
            setOnTouchLitterChangedListener(::scrollToLetter)
            // Posting waits for layout, so the width that setupLetterTouch reads is the bar's
            // measured value rather than zero.
            post(::setupLetterTouch)
        }
    }

    private fun scrollToLetter(s: String) {
        // A result of -1 means no item starts with the letter, and the list stays where it is;
        // otherwise the match is scrolled to the top edge.
        locationAdapter.findPosition(s).takeIf { it >= 0 }?.also {
            (rvSchool.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0)
        }
    }

    private val letterLocationBar: LetterLocationBar get() = binding.letterLocationBar

    private val letterBarContainer: FrameLayout get() = binding.letterBarContainer

    private var downX = 0.0f

    private fun setupLetterTouch() {
        // Measured once, after the bar has been laid out.
        val halfWidth = letterLocationBar.width / 2
        letterBarContainer.setOnTouchListener { view, event -> onLetterTouch(halfWidth, view, event) }
    }

    private fun onLetterTouch(halfWidth: Int, view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_DOWN == event.actionMasked) {
            downX = event.x
        }
        // Shifts every event of a gesture by the same amount, so the first touch lands at the
        // bar's horizontal center. With halfWidth 20 and a down at x 100, the offset is -80, so
        // that down becomes x 20 and a later move at x 110 becomes 30.
        event.offsetLocation(halfWidth - downX, 0f)
        return letterLocationBar.dispatchTouchEvent(event)
    }

    fun bindLocations(locations: List<Entity>, isChooserScreen: Boolean = false) {
        // Reads the lateinit adapter, so this must only be called after onViewReady.
        locationAdapter.setItems(locations)
        if (isChooserScreen) {
            val header = ViewUtils.inflateView(coreActivity, R.layout.item_current_country)
            // Each click on the header row starts observeCountries, unsubscribing
            // with the fragment's UI lifecycle.
            header.findViewById<View>(R.id.lay_common_location).clicks()
                    .bindObservable(viewLifecycleOwner)
                    .subscribe { observeCountries() }
            locationAdapter.setHeaderCreator { LocationItemHolder(header, locationAdapter) }
        }
    }

    private fun observeCountries() {
        RgLocationDatabase.rxCountryDao().getCountryByName("中国")
                .doOnNext(::onLocationChosen)
                .bindObservable(viewLifecycleOwner)
                .subscribe()
    }

    private fun onLocationChosen(location: BasicEntity) {
        // The cast means this step only works when the fragment is hosted by
        // LocationChooserActivity; any other host makes it throw.
        val activity = coreActivity as LocationChooserActivity
        activity.onLocationSelected(location)
    }
}
