/*
 * Polling helpers for Robolectric tests of the app. until sleeps 20 ms so background threads can
 * progress, then runs the main looper's queued tasks for 50 ms, and repeats until the condition
 * holds or 15 seconds pass. forGrid uses it to wait for a loaded and drawn grid, and fileNames
 * reads the grid's adapter for assertions.
 */
package com.jpardogo.android.listbuddies;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;

import com.jpardogo.android.listbuddies.adapters.NavigationItems;
import com.jpardogo.android.listbuddies.models.Image;
import com.special.ResideMenu.ResideMenuItem;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Lets the app's background work and main looper run until a condition holds, for 15 s at most. */
final class Wait {

    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // A condition that is already true returns at once, without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The file names of the images the grid holds, sorted. */
    static List<String> fileNames(GridView grid) {
        List<String> names = new ArrayList<>();
        // The adapter is checked again on each pass, so a grid with no adapter yet gives an empty
        // list instead of a NullPointerException.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            names.add(((Image) grid.getAdapter().getItem(i)).getFileName());
        }
        // Sorting makes the result independent of the adapter's order.
        Collections.sort(names);
        return names;
    }

    /** Waits until the grid holds images and each of its cells shows its picture. */
    static GridView forGrid(Activity activity) throws InterruptedException {
        until(() -> {
            GridView grid = activity.findViewById(R.id.grid_view);
            // Zero children must count as not ready, because the drawable loop below would
            // otherwise pass with nothing to check.
            if (grid == null || fileNames(grid).isEmpty() || grid.getChildCount() == 0) {
                return false;
            }
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((ImageView) grid.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        return activity.findViewById(R.id.grid_view);
    }

    static ResideMenuItem[] menuItems(Activity activity) {
        return NavigationItems.getInstance(activity.getResources(), activity).getItems();
    }
}
