/*
 * Checks that the location pickers' list adapters fill a row from the item bound to it. The
 * application is set in AppContext before the list is built. firstRow attaches an adapter to a
 * RecyclerView that has never been laid out, then creates and binds the holder for position 0
 * directly, so only that row's views are checked.
 */
package misc

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.data.entity.Entity
import app.location.list.LocationAdapter
import app.poi.PoiAdapter
import app.util.AppContext
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.Poi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import app.dialog.UiKitTest.Screen
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The location pickers' rows (PoiAdapter, LocationAdapter) show the item they are bound to. */
@RunWith(RobolectricTestRunner::class)
class PickerRowsTest {

    /**
     * This init block comes before the list property, so it runs first and AppContext already
     * holds the application when the activity is set up and rows are bound.
     */
    init {
        AppContext.setApp(ApplicationProvider.getApplicationContext<Application>())
    }

    /**
     * The activity only provides a context for the RecyclerView, which is never attached to its
     * window.
     */
    private val list = Robolectric.buildActivity(Screen::class.java).setup().get().let {
        RecyclerView(it).apply { layoutManager = LinearLayoutManager(it) }
    }

    /**
     * The holder is created for item 0's view type and bound by hand, since no layout pass would
     * create it.
     */
    private fun <T : RecyclerView.ViewHolder> firstRow(adapter: RecyclerView.Adapter<T>): View {
        list.adapter = adapter
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun poiRowShowsNameAndAddressAndMarksTheChosenOne() {
        // A chosen POI is expected to show the ivChosen mark.
        val poi = Poi().apply { name = "Cafe"; formattedAddress = "1 Road"; chosen = true }
        val row = firstRow(PoiAdapter().apply { setItems(listOf(poi)) })
        assertEquals("Cafe", row.text(R.id.tvName).text.toString())
        assertEquals("1 Road", row.text(R.id.tvAddress).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ivChosen).visibility)
    }

    @Test
    fun selectedLocationRowShowsItsNameUnderItsInitial() {
        // The letter title comes from the pinyin, so "beijing" gives "B"; being selected hides the
        // divider.
        val city = Entity().apply { name = "Beijing"; pinyin = "beijing"; selected = true }
        val row = firstRow(LocationAdapter().apply { setItems(listOf(city)) })
        assertEquals("Beijing", row.text(R.id.tvName).text.toString())
        assertEquals("B", row.text(R.id.tv_letter_title).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.dividerLine).visibility)
    }

    @Test
    fun letterBarFindsTheFirstNameStartingWithTheLetter() {
        // Positions are 0 anhui, 1 beijing, 2 hebei, so "H" finds 2, the first pinyin starting
        // with that letter.
        val places = listOf("anhui", "beijing", "hebei").map { Entity().apply { name = it; pinyin = it } }
        val adapter = LocationAdapter().apply { setItems(places) }
        assertEquals(2, adapter.findPosition("H"))
    }
}
