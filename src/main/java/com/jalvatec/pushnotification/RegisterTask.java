/*
 * Registers with GCM on a background thread and returns the id as the task result. If registration
 * throws an IOException, it returns null and logs the error. The task's string arguments are not
 * read.
 */
package com.jalvatec.pushnotification;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class RegisterTask extends AsyncTask<String, String, String> {
    String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private Context context;
    private GoogleCloudMessaging gcm;

    public RegisterTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        String registerId = null;
        try {
            // The GCM instance is fetched lazily and then kept on this task instance.
            if (gcm == null) {
                gcm = GoogleCloudMessaging.getInstance(context);
            }
            registerId = gcm.register(SENDER_ID);
        } catch (IOException ex) {
            Log.e("RegisterCloud", "Error :" + ex.getMessage());
        }
        // A null result means registration failed.
        return registerId;
    }
}
