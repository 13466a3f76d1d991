/*
 * Starts StubServer and a MainActivity, then waits through Wait until the grid is filled. Each
 * menu label is read from child 1 of its ResideMenuItem. The screenshot is the decor view drawn
 * into an ARGB_8888 bitmap at its laid-out size. It is written as PNG under target, a directory
 * that must already exist for FileOutputStream to open the file.
 */
package com.jpardogo.android.listbuddies;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jpardogo.android.listbuddies.ui.MainActivity;
import com.special.ResideMenu.ResideMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The app's start under Robolectric, run by name (README): starts the stub server, then
 * MainActivity; prints the title, the menu and the grid's file names and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reading the title and menu only after the grid is filled means the first category's
        // fragment is in place.
        GridView grid = Wait.forGrid(activity);
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title)).getText());
        List<CharSequence> menu = new ArrayList<>();
        for (ResideMenuItem item : Wait.menuItems(activity)) {
            menu.add(((TextView) item.getChildAt(1)).getText());
        }
        System.out.println("Menu: " + menu);
        System.out.println("Grid: " + Wait.fileNames(grid));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // lets Picasso's fade-in end
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this needs setup to have laid out the
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless and ignores the quality value, so 100 changes nothing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
