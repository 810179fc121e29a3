package app.footprint;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Stands in for the map library's native renderer: the device's GL surface under the map's view. The host has no GL
 * driver, so no surface is ever made for a GLSurfaceView; here the surface counts as made once the view is attached to
 * its window, and the renderer hears so (onSurfaceCreated), as it would from the GL thread. Nothing is drawn (there is no
 * GL context to draw with). Otherwise Robolectric's own GLSurfaceView shadow.
 */
@Implements(GLSurfaceView.class)
public class ShadowMapSurface extends ShadowGLSurfaceView {
    @RealObject
    private GLSurfaceView view;

    /** The renderer hears of the surface once the view is attached (a view's posts wait for that). */
    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        reflector(GLSurfaceViewReflector.class, view).setRenderer(renderer);
        view.post(() -> renderer.onSurfaceCreated(null, null));
    }

    @ForType(GLSurfaceView.class)
    interface GLSurfaceViewReflector {
        @Direct
        void setRenderer(GLSurfaceView.Renderer renderer);
    }
}
