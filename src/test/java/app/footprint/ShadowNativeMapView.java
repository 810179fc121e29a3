package app.footprint;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the map library's native renderer (libmapbox-gl, built for devices only): the map's camera (where it
 * looks, how near), the view's size, the zoom limit, and a style that is ready as soon as it is asked for (no style is
 * fetched or drawn). A camera for bounds frames them in the view less its padding, on 512-pixel Web Mercator tiles, as
 * the renderer does. A camera move with a duration ends (onCameraDidChange) once that time is up. Every other native
 * call does nothing.
 */
@Implements(className = "com.mapbox.mapboxsdk.maps.NativeMapView")
public class ShadowNativeMapView {
    @RealObject
    private Object real;
    private final Handler main = new Handler(Looper.getMainLooper());
    private double bearing, latitude, longitude, pitch, zoom;
    private double[] padding;
    private int width, height;
    private double maxZoom = 25.5;

    @Implementation
    protected void nativeResizeView(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** -1 keeps the camera's value, as the renderer reads it. */
    @Implementation
    protected void nativeJumpTo(double bearing, double latitude, double longitude, double pitch, double zoom, double[] padding) {
        if (bearing != -1) this.bearing = bearing;
        this.latitude = latitude;
        this.longitude = longitude;
        if (pitch != -1) this.pitch = pitch;
        if (zoom != -1) this.zoom = Math.min(zoom, maxZoom);
        if (padding != null) this.padding = padding;
    }

    @Implementation
    protected void nativeFlyTo(double bearing, double latitude, double longitude, long duration, double pitch, double zoom, double[] padding) {
        nativeJumpTo(bearing, latitude, longitude, pitch, zoom, padding);
        main.postDelayed(() -> ReflectionHelpers.callInstanceMethod(real, "onCameraDidChange",
                ReflectionHelpers.ClassParameter.from(boolean.class, true)), duration);
    }

    @Implementation
    protected CameraPosition nativeGetCameraPosition() {
        return new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(zoom).tilt(pitch).bearing(bearing)
                .padding(padding).build();
    }

    @Implementation
    protected CameraPosition nativeGetCameraForLatLngBounds(LatLngBounds bounds, double top, double left, double bottom,
            double right, double bearing, double pitch) {
        double west = x(bounds.getLonWest()), east = x(bounds.getLonEast());
        double north = y(bounds.getLatNorth()), south = y(bounds.getLatSouth());
        double scale = Math.min((width - left - right) / ((east - west) * 512), (height - top - bottom) / ((south - north) * 512));
        double y = (north + south) / 2;
        LatLng center = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), (west + east) / 2 * 360 - 180);
        return new CameraPosition.Builder().target(center).zoom(Math.min(Math.log(scale) / Math.log(2), maxZoom))
                .tilt(pitch).bearing(bearing).build();
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    @Implementation
    protected void nativeSetMaxZoom(double zoom) {
        maxZoom = zoom;
        this.zoom = Math.min(this.zoom, maxZoom);
    }

    @Implementation
    protected double nativeGetMaxZoom() {
        return maxZoom;
    }

    /** The style is ready at once: the map hears so (onDidFinishLoadingStyle) on the main thread, as from the renderer. */
    @Implementation
    protected void nativeSetStyleUrl(String url) {
        main.post(() -> ReflectionHelpers.callInstanceMethod(real, "onDidFinishLoadingStyle"));
    }
}
