/*
 * Background task that downloads the image list for one category. doInBackground sends a query
 * built from its first argument, reads the response body as text, logs it and parses it with
 * Jackson into a list of Image. onPostExecute then runs on the UI thread and hands that list to
 * the INotification given to the constructor. When there is no response or reading fails, the list
 * it hands on is null.
 */
package com.jpardogo.android.listbuddies.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.bratanix.core.beans.INotification;
import com.bratanix.core.beans.requests.GetQuery;
import com.bratanix.core.beans.requests.Query;
import com.bratanix.core.beans.util.JsonUtil;
import com.jpardogo.android.listbuddies.models.Image;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;

public class GetCategoryImages extends AsyncTask<String,Void, List<Image>> {
    private Query query;
    private INotification<List<Image>> callback;
    private ObjectMapper mapper;

    private final static String GET_IMAGE_URL = "/image?categoryId=";

    public GetCategoryImages(INotification<List<Image>> callback) {
        query = new GetQuery();
        mapper = new ObjectMapper();
        this.callback = callback;
    }

    @Override
    protected List<Image> doInBackground(String... data) {
        // Only the first argument is used, so execute must be given at least one key.
        String key = data[0];
        // The key is appended without encoding after three slashes, so key 7 gives a path ending
        // in WallpaperWeb///image?categoryId=7.
        HttpResponse result = query.sendQuery(new HashMap<String, Object>(),
                "http://wallpaper-service.example/WallpaperWeb/" + "/"+GET_IMAGE_URL+key, null);

        // A missing response is reported the same way as a read or parse failure, as null.
        if (result == null) {
            return null;
        }

        try {
            InputStream inputStream = result.getEntity().getContent();
            String json = JsonUtil.inputStreamToString(inputStream).toString();
            Log.i("CategoryImages",json);
            List<Image> images = mapper.readValue(json,
                    mapper.getTypeFactory().constructCollectionType(List.class,
                            Image.class));
            return images;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(List<Image> images) {
        // Runs on the UI thread, so the callback may touch views, but it must handle a null list.
        callback.onPostExecute(images);
    }
}
