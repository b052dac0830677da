// Stand-in for play-services-maps' LatLng (com.google.android.gms.maps.model), which the Places
// stand-in hands out as a place's position; the maps library itself is not in the build.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
