package app.footprint;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the map library's native renderer: a GeoJSON source keeps its id and the features it was given, and
 * answers a query of its features with all of them (the stand-in applies no filter).
 */
@Implements(GeoJsonSource.class)
public class ShadowGeoJsonSource extends ShadowMapSource {
    private FeatureCollection features;

    @Implementation
    protected void initialize(String id, Object options) {
        this.id = id;
    }

    @Implementation
    protected void nativeSetFeatureCollection(FeatureCollection features) {
        this.features = features;
    }

    @Implementation
    protected Feature[] querySourceFeatures(Object[] filter) {
        return features == null ? new Feature[0] : features.features().toArray(new Feature[0]);
    }
}
