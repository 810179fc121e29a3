package com.weltatix.jike.core.util;

import android.Manifest;

/**
 * The permission groups the older screens check and ask for, written from their callers (the display settings' weather
 * switch: the forecast is the one for where the user is).
 */
public final class ErrorHandlers {
    /** Checked before the weather switch shows as on. */
    public static final String[] WEATHER_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION};
    /** Asked for when the weather switch is turned on. */
    public static final String[] WEATHER_PERMISSION_REQUEST = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private ErrorHandlers() {
    }
}
