/*
 * Stand-in for Google Play services, which no registry serves: this device always has them.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS here; the real method checks the device.
        return ConnectionResult.SUCCESS;
    }
}
