/*
 * Sends a registration id to the push server off the main thread, together with a fixed
 * application id. It turns the HTTP outcome into a Result and hands that to the caller's callback
 * on the UI thread. A null response or any non-2xx status counts as failure.
 */
package com.jalvatec.pushnotification;

import android.os.AsyncTask;

import com.bratanix.core.beans.INotification;
import com.bratanix.core.beans.Result;
import com.bratanix.core.beans.ResultCode;
import com.bratanix.core.beans.requests.JsonQuery;
import com.bratanix.core.beans.requests.Query;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;

public class StoreRegisterIdTask extends AsyncTask<String, String, Result<String>> {

    private static final String APP_ID = "rock_wallpapers";
    private static final String STORE_NOTIFICATION_URL = "/push/notifications/save";
    private Query query = new JsonQuery();
    private INotification<Result<String>> notificationResponse;

    public StoreRegisterIdTask(INotification<Result<String>> notificationResponse) {
        this.notificationResponse = notificationResponse;
    }

    @Override
    protected Result<String> doInBackground(String... strings) {
        Map<String, Object> data = new HashMap<>();
        // The id must be the first execute argument; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        data.put("notificationId", strings[0]);
        data.put("applicationId", APP_ID);
        HttpResponse response = query.sendQuery(data, "http://push-server.example/WallpaperWeb" + STORE_NOTIFICATION_URL, null);
        // Only a response with a 2xx status counts as stored.
        if (response != null && response.getStatusLine().getStatusCode() / 100 == 2) {
            return new Result<>(ResultCode.SUCCESS);
        }
        // For example, a 500 gives 500/100 = 5, so it lands here, while a 204 gives 2 and
        // succeeds.
        return new Result<>(ResultCode.BAD_CREDENTIALS);
    }

    @Override
    protected void onPostExecute(Result<String> stringResult) {
        super.onPostExecute(stringResult);
        // This runs on the UI thread, so the callback must be non-null and may touch the UI.
        notificationResponse.onPostExecute(stringResult);
    }
}
