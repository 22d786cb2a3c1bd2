// Stand-in for Play services' com.google.android.gms.location.LocationCallback (Play services are not on this machine).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
