package app.footprint;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map library's native renderer: a symbol layer is made with its id and the source it draws. */
@Implements(SymbolLayer.class)
public class ShadowSymbolLayer extends ShadowMapLayer {
    @Implementation
    protected void initialize(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }
}
