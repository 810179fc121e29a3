/*
 * Sets up the Mapbox SDK once and then draws a footprint on a given MapView. initMapbox must run
 * first: it registers the access token, turns telemetry off and sets the flag that showFootprint
 * checks; before that, showFootprint returns without doing anything. Once the map is ready, the
 * camera is placed on the footprint's center and then animated to fit its envelope. When the style
 * finishes loading, a symbol layer adds pins for the features and several UI controls are switched
 * off. The bounds helpers derive extra vertical padding from the screen height.
 */
package app.footprint

import com.weltatix.jike.R

import android.content.Context
import android.graphics.BitmapFactory
import app.theme.dipToPx
import app.util.AppContext
import app.util.ScreenMetrics
import com.mapbox.android.telemetry.TelemetryEnabler
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.weltatix.jike.bu.footprint.data.Footprint

object FootprintMapManager {

    fun initMapbox(context: Context) {
        Mapbox.getInstance(context, context.getString(R.string.mapbox_access_token))
        // disable telemetry
        TelemetryEnabler.updateTelemetryState(TelemetryEnabler.State.DISABLED)
        Mapbox.getTelemetry()?.apply {
            setUserTelemetryRequestState(false)
        }
        // Set last, so the flag turns true only if the token and telemetry calls above return
        // without throwing.
        initialized = true
    }

    private var initialized = false

    fun showFootprint(mapView: MapView, footprint: Footprint) {
        if (!initialized) return
        mapView.apply {
            // The callback runs once the map is ready and receives the MapboxMap as it.
            getMapAsync {
                setupFootprintMap(footprint, mapView, it)
            }
        }
    }

    private fun setupFootprintMap(footprint: Footprint, mapView: MapView, mapboxMap: MapboxMap) {
        // coordinates are [longitude, latitude]; missing values fall back to a default position
        val lngLat = (footprint.center?.feature?.geometry() as? Point)?.coordinates() ?: mutableListOf()
        mapboxMap.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder()
                                .target(LatLng(lngLat.getOrElse(1) { 31.2399 }, lngLat.getOrElse(0) { 121.4997 }))
                                .zoom(if (footprint.envelope == null) 1.0 else 0.0)
                                .build())
        )
        footprint.envelope?.geometry?.apply {
            // Mapbox's builder needs at least two points, or build() throws.
            val latLngArea = LatLngBounds.Builder()
                    .includes(latLngs)
                    .build()
            val padding = mapView.context.dipToPx(50)
            mapboxMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(latLngArea, padding, padding + getBoundsLeft(), padding, padding + getBoundsLeft()), 1000)
        }
        // The style loads asynchronously, and sources, images and layers can only be added in its
        // callback.
        mapboxMap.setStyle(
                Style.Builder()
                        .fromUri(mapView.context.getString(R.string.mapbox_style_url))
        ) { style -> loadFootprintStyle(footprint, mapboxMap, mapView, style) }
    }

    private fun loadFootprintStyle(footprint: Footprint, mapboxMap: MapboxMap, mapView: MapView, style: Style) {
        footprint.featureCollection?.let {
            val featureCollection = FeatureCollection.fromFeatures(it.features.map { f -> f.feature })
            // The id "geojson-source" ties this source to the SymbolLayer below, just as
            // "marker-image" ties the bitmap to iconImage; renaming one end breaks the link.
            style.addSource(GeoJsonSource("geojson-source", featureCollection))
            style.addImage("marker-image", BitmapFactory.decodeResource(mapView.context.resources, R.drawable.ic_map_pin_dot))
            val layer: Layer = SymbolLayer("icons", "geojson-source")
            layer.setProperties(
                    PropertyFactory.iconImage("marker-image")
            )
            style.addLayer(layer)
        }
        // These settings are applied even when the footprint has no feature collection.
        mapboxMap.uiSettings.apply {
            isCompassEnabled = false
            isLogoEnabled = false
            isAttributionEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }

        mapboxMap.setMaxZoomPreference(6.0)
    }

    fun getBoundsLeft(): Int {
        // Example: a screen height of 2000 px with 250 dp = 750 px gives a right value of (2000 +
        // 750) / 2 = 1375 and a left value of (1375 − 750) / 2 = 312 after integer division.
        return (getBoundsRight() - AppContext.getApp().dipToPx(250)) / 2
    }

    fun getBoundsRight(): Int {
        return (ScreenMetrics.screenHeight + AppContext.getApp().dipToPx(250)) / 2
    }
}
