/*
 * Gets a GCM registration id once and keeps it until it is cleared. When no id is stored, it
 * registers synchronously with GCM and hands the id to StoreRegisterIdTask. The id is saved
 * locally only after that task reports server success. It also reports whether Google Play
 * Services is usable.
 */
package com.jalvatec.pushnotification;

import android.content.Context;
import android.util.Log;

import com.bratanix.core.beans.INotification;
import com.bratanix.core.beans.Result;
import com.bratanix.core.beans.ResultCode;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class PushNotificationService {
    String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private PushNotificationStorage pushNotificationStorage;
    private Context context;

    public PushNotificationService(Context context) {
        pushNotificationStorage = new PushNotificationStorage(context);
        this.context = context;
    }

    public void initRegisterId() throws IOException {
        String regid = pushNotificationStorage.getRegisterId();
        // A null here means no id was ever saved, so a failed server store leads to a fresh
        // registration on the next call.
        if (regid == null) {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
            // This is a blocking network call on the caller's thread, and any IOException
            // propagates to the caller.
            final String registerId = gcm.register(SENDER_ID);
            Log.i("register", "Registration id received");
            if (registerId != null) {
                new StoreRegisterIdTask(new INotification<Result<String>>() {
                    @Override
                    public void onPostExecute(Result<String> response) {
                        if (response.getCode().equals(ResultCode.SUCCESS)){
                            // This runs in the task's callback, so the local copy exists only for
                            // ids the server accepted.
                            pushNotificationStorage.saveRegisterId(registerId);

                        }
                    }
                }).execute(registerId);
            }
        }
    }

    public boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // Any other status code, such as services missing or needing an update, yields false.
        return resultCode == ConnectionResult.SUCCESS;
    }
}
