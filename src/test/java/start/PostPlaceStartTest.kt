/*
 * Seeds two places on the stub server, fakes a GPS fix beside the second, and then drives the
 * editor, the place picker, the send and the place page in that order. The stub server and the app
 * are shared by every step. Permissions and the simulated fix must be in place before the picker
 * opens. The picker's result must reach the editor before the send.
 */
package start

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.lbs.ui.PostLocationDetailActivity
import com.weltatix.jike.bu.lbs.ui.PostSelectPoiActivity
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.bu.personalupdate.create.ui.widget.PoiPickerLayout
import com.weltatix.jike.component.input.highlight.HighlightEditText
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.PostingMediaRoutes

/**
 * A place for a post: the editor's place picker lists the server's places nearest the phone's location, the picked one
 * goes with the post, and the place's page (a link to it) lists the post.
 */
class PostPlaceStartTest : PostingMediaFlow() {
    @Test
    fun placePickedNearTheDeviceGoesWithThePostAndItsPageListsIt() {
        val account = signIn("13800001915")
        val places = server.part(PostingMediaRoutes::class.java)
        places.addPlace("国家图书馆", "北京市海淀区", 39.95, 116.32)
        // Only the park is kept, because its poiId is matched against the stored post and the page
        // link.
        val park = places.addPlace("朝阳公园", "北京市朝阳区", 39.94, 116.47)
        // The test grants both location permissions and turns location on, so the picker can read
        // the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        // The fix is 0.001° from the park in each axis but 0.009° and 0.149° from the library, so
        // the park is the nearer place.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.941; longitude = 116.469; time = System.currentTimeMillis()
        })

        val editor = openLink("jike://page.jk/post", CreatePostActivity::class.java)
        find<HighlightEditText>(editor.window.decorView)!!.setText("公园的银杏")
        // The click goes to the GradualRelativeLayout inside the PoiPickerLayout, not to the
        // layout itself.
        find<GradualRelativeLayout>(find<PoiPickerLayout>(editor.window.decorView)!!)!!.performClick()
        val picker = follow(PostSelectPoiActivity::class.java)
        // The failure message carries the last six server requests and the picker's visible texts.
        assertTrue("${server.requests().takeLast(6)} ${StartDriver.visibleTexts(picker)}", until { shown(picker, "朝阳公园") != null && shown(picker, "国家图书馆") != null })
        val rows = StartDriver.visibleTexts(picker)
        assertTrue(rows.toString(), rows.indexOf("朝阳公园") < rows.indexOf("国家图书馆"))
        tappable(shown(picker, "朝阳公园")!!).performClick()
        assertTrue(picker.isFinishing)
        // This hands the picker's result to the editor, and without it the post would carry no
        // place.
        returnResult(editor, picker)

        val send = editor.findViewById<TextView>(R.id.btn_send)
        assertTrue(until { send.isEnabled })
        send.performClick()
        val post = postBy(account.id)!!
        // The safe calls turn a post without a poi into null, so the assertion fails instead of
        // throwing.
        assertEquals(park.get("poiId").asString, post.getAsJsonObject("poi")?.get("poiId")?.asString)

        val page = openLink("jike://page.jk/location/" + park.get("poiId").asString, PostLocationDetailActivity::class.java)
        assertTrue(textsShowing(page, "公园的银杏", "朝阳公园").containsAll(listOf("公园的银杏", "朝阳公园")))
    }
}
