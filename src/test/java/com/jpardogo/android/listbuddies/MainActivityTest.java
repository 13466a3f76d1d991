package com.jpardogo.android.listbuddies;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.jpardogo.android.listbuddies.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** The start, the category grid, the side menu and opening an image, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheFirstCategorysImagesFromTheServer() throws Exception {
        GridView grid = Wait.forGrid(activity);
        assertEquals("Rock pictures", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("crowd.png", "guitar.png", "stage.png"), Wait.fileNames(grid));
    }
}
