package app.footprint;

import com.mapbox.mapboxsdk.style.layers.Layer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map library's native renderer: a layer of the map's style keeps its id and the source it draws. */
@Implements(Layer.class)
public class ShadowMapLayer {
    String id;
    String sourceId;

    @Implementation
    protected String nativeGetId() {
        return id;
    }

    @Implementation
    protected String nativeGetSourceId() {
        return sourceId;
    }
}
