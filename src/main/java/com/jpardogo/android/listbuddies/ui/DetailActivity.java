package com.jpardogo.android.listbuddies.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bratanix.core.beans.Constants;
import com.jpardogo.android.listbuddies.R;
import com.jpardogo.android.listbuddies.Utils.ImageLoaderUtil;

/**
 * Shows one wallpaper, whose file name comes in the "id" extra, from the image server.
 */
public class DetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // A missing "id" extra makes the address end in "/null"; the layout is set first so the
        // image view can be found.
        ImageLoaderUtil.getInstance(this).loadImage(
                Constants.IMAGE_URL + "/" + getIntent().getStringExtra("id"),
                (ImageView) findViewById(R.id.image));
    }
}
