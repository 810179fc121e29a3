package start

import android.view.View
import app.footprint.ShadowGeoJsonSource
import app.footprint.ShadowMapLayer
import app.footprint.ShadowMapSource
import app.footprint.ShadowMapSurface
import app.footprint.ShadowNativeMapView
import app.footprint.ShadowSymbolLayer
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.weltatix.jike.R
import com.weltatix.jike.bu.footprint.FootprintDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The footprint map (bu/footprint FootprintDetailActivity), opened by its link: the places of a user's posts as the
 * server gives them, set on the map library's own view. Its native renderer is built for devices only: the library's
 * classes are instrumented, so their native calls do nothing, and the app/footprint shadows stand in for the renderer
 * where the map needs an answer (the GL surface, the camera, the style, its sources and layers).
 */
@Config(shadows = [ShadowMapSurface::class, ShadowNativeMapView::class, ShadowMapSource::class, ShadowGeoJsonSource::class,
    ShadowMapLayer::class, ShadowSymbolLayer::class], instrumentedPackages = ["com.mapbox.mapboxsdk"])
class FootprintStartTest : ProfileSocialFlow() {

    /**
     * A user's footprint link opens the map: it marks the places the user posted from, looks at their middle and keeps
     * to the zoom limit; the back button closes it.
     */
    @Test
    fun footprintLinkMapsTheUsersPlacesAndBackClosesIt() {
        signIn("13800001931")
        val traveller = server.state().phoneAccount("86", "13800001932")
        server.state().addPost(traveller, "西湖边的桂花", 30.25, 120.15)
        server.state().addPost(traveller, "外滩的夜", 31.24, 121.49)

        val page = open("jike://page.jk/footprint/" + traveller.username, FootprintDetailActivity::class.java)
        val mapView = find<MapView>(page.window.decorView)
        var map: MapboxMap? = null
        mapView.getMapAsync { map = it }
        assertTrue("the map never loaded its style; requests ${server.requests().takeLast(6)}", until { map?.style?.isFullyLoaded == true })
        val style = map!!.style!!
        val source = style.getSourceAs<GeoJsonSource>("geojson-source")!!
        val places = source.querySourceFeatures(null).map { (it.geometry() as Point).let { p -> p.latitude() to p.longitude() } }
        assertEquals(setOf(31.24 to 121.49, 30.25 to 120.15), places.toSet())
        assertEquals("geojson-source", (style.getLayer("icons") as SymbolLayer).sourceId)
        assertFalse(map!!.uiSettings.isCompassEnabled)
        assertTrue(until { map!!.cameraPosition.zoom == 6.0 })
        assertEquals(30.745, map!!.cameraPosition.target.latitude, 0.05)
        assertEquals(120.82, map!!.cameraPosition.target.longitude, 0.01)

        assertFalse(page.isFinishing)
        val back = page.findViewById<View>(R.id.tvBack)
        assertTrue(back.isShown)
        back.performClick()
        assertTrue(page.isFinishing)
    }
}
