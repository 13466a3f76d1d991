/*
 * Keeps the registration id in a private SharedPreferences file, using one editor created at
 * construction and reused for every save.
 */
package com.jalvatec.pushnotification;

import android.content.Context;
import android.content.SharedPreferences;

public class PushNotificationStorage {

    public static final String REGISTER_ID = "registerId";
    private static final String PREFERENCE_NAME = "RAC";
    private static final Integer PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String DEFAULT_VALUE = "";

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public PushNotificationStorage(Context context) {
        pref = context.getSharedPreferences(PREFERENCE_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void saveRegisterId(String registerId) {
        editor.putString(REGISTER_ID, registerId);
        // commit writes synchronously, and its boolean result is ignored.
        editor.commit();
    }

    public String getRegisterId() {
        // The null default lets callers tell "never saved" apart from any stored string.
        return pref.getString(REGISTER_ID, null);
    }
}
