package app.footprint;

import com.mapbox.mapboxsdk.style.sources.Source;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map library's native renderer: a source of the map's style keeps its id. */
@Implements(Source.class)
public class ShadowMapSource {
    String id;

    @Implementation
    protected String nativeGetId() {
        return id;
    }
}
