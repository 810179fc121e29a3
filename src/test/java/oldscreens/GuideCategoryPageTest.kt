/*
 * Hosts the category fragment in a Robolectric activity and forces one layout pass of its list at
 * a fixed 1080x1920 size, so rows get view holders. It then clicks the second row twice, checking
 * the row's mask view and the fragment's selectedTopicIds after each click.
 */
package oldscreens

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.dialog.UiKitTest.Screen
import com.weltatix.jike.R
import com.weltatix.jike.ui.fragment.GuideCategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older guide's category page: tapping a category picks its topics, tapping it again drops them. */
@RunWith(RobolectricTestRunner::class)
class GuideCategoryPageTest {

    @Test
    fun tappingACategoryTogglesItsTopics() {
        // setup() drives the activity through create, start and resume, so its fragment manager
        // can take the page.
        val activity = Robolectric.buildActivity(Screen::class.java).setup().get()
        val page = GuideCategoryFragment()
        // commitNow adds the page synchronously, and the looper idle that follows runs whatever
        // the page posted while building its view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.requireView().findViewById<RecyclerView>(R.id.categorys)
        // Measuring and laying out by hand gives the list a size and binds its visible rows.
        // Without this, findViewHolderForAdapterPosition finds no holder and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Category 2", row.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.mask).visibility)

        row.performClick()
        assertEquals(View.GONE, row.findViewById<View>(R.id.mask).visibility)
        assertEquals(6, page.selectedTopicIds.size)
        assertEquals("5525e848e4b03381b31326b1", page.selectedTopicIds[0])

        // The second click on the same row leaves the selection fully empty, not just without this
        // row's six topics.
        row.performClick()
        assertEquals(emptyList<String>(), page.selectedTopicIds)
    }
}
