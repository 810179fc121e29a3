/*
 * Plain mutable holder for a debug location: coordinates, a coordinate-type string and a selected
 * city, all set directly through public fields.
 */
package com.weltatix.jike.bu.debug.domain;

import androidx.annotation.Keep;

@Keep
public class DebugLocation {

    /**
     * NaN marks a coordinate that has not been set yet.
     */
    public double latitude = Double.NaN;

    public double longitude = Double.NaN;

    public String coordinateType;

    public String selectedCity;

    public DebugLocation() {
    }

    public DebugLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
