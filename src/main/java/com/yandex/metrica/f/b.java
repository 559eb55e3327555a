/*
 * Logs each location from a successful Google Play services task and forwards it to the wrapped
 * LocationListener.
 */
package com.yandex.metrica.f;

import com.google.android.gms.tasks.OnSuccessListener;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

/**
 * Forwards a successful location result to {@link LocationListener#onLocationChanged(Location)}.
 */
public class b implements OnSuccessListener {

    public final LocationListener a;

    public b(LocationListener listener) {
        this.a = listener;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast assumes the task yields a Location, and a null result is logged and passed on
        // as null.
        final Location location = (Location) result;

        Log.d("[GplOnSuccessListener]", "onSuccess: " + location);
        a.onLocationChanged(location);
    }
}
