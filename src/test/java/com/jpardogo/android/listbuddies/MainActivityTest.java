/*
 * Each test starts StubServer and a MainActivity already taken through setup. It then waits
 * through Wait for the grid before reading file names or the title. Several tests build more
 * activities in the same sandbox to cover a cached category, recreation, a paused download
 * executor, menu switching and DetailActivity. The server is shared across the class, so a test
 * that stops it restarts it in finally for the tests after it.
 */
package com.jpardogo.android.listbuddies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jpardogo.android.listbuddies.ui.DetailActivity;
import com.jpardogo.android.listbuddies.ui.MainActivity;
import com.special.ResideMenu.ResideMenuItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

/** The start, the category grid, the side menu and opening an image, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /** Each Robolectric sandbox loads its own StubServer, so the next one needs port 80 free. */
    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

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

    @Test
    public void aCategoryLoadedBeforeStillShowsWhenTheServerIsDown() throws Exception {
        // The first activity's load must finish before the server goes down. Only then can the
        // second activity fill its grid without a network.
        Wait.forGrid(activity);
        StubServer.stop();
        try {
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            GridView grid = again.findViewById(R.id.grid_view);
            // This waits only for an adapter to be set, then expects the same three names as when
            // the server was up.
            Wait.until(() -> grid.getAdapter() != null);
            assertEquals(Arrays.asList("crowd.png", "guitar.png", "stage.png"), Wait.fileNames(grid));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void aRecreatedActivityAsksForNoCategoryWithoutAnId() throws Exception {
        // recreate destroys the activity and builds a new one through the same controller, as a
        // configuration change does.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.forGrid(controller.get());
        controller.recreate();
        GridView grid = Wait.forGrid(controller.get());
        assertEquals("Rock pictures", ((TextView) controller.get().findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("crowd.png", "guitar.png", "stage.png"), Wait.fileNames(grid));
        // After the original and the recreated activity have both loaded, the rockwallpapers
        // preferences hold exactly one key. So recreation stored nothing under any other key.
        assertEquals(Collections.singleton("2000"),
                controller.get().getSharedPreferences("rockwallpapers", 0).getAll().keySet());
    }

    @Test
    public void cancelBeforeTheImagesArriveLeavesTheGridToFill() throws Exception {
        // Every AsyncTask submitted after overrideExecutor waits in this executor until runAll. So
        // the click below happens while the category download is still pending.
        PausedExecutorService downloads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        MainActivity waiting = Robolectric.buildActivity(MainActivity.class).setup().get();
        waiting.findViewById(R.id.cancel).performClick();
        // Once the held downloads run, the grid must still fill with the whole category even
        // though cancel came first.
        downloads.runAll();
        assertEquals(Arrays.asList("crowd.png", "guitar.png", "stage.png"), Wait.fileNames(Wait.forGrid(waiting)));
    }

    @Test
    public void theMenuSwitchesToAnotherCategory() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.menu).performClick();
        ResideMenuItem[] items = Wait.menuItems(activity);
        // The item's parent is the layout holding the items, and that layout's parent is the menu
        // view whose visibility shows it open or closed.
        View menu = (View) items[0].getParent().getParent();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The item layout holds six children. Item 3 has its icon at child 0 and its label at
        // child 1.
        assertEquals(6, ((ViewGroup) items[0].getParent()).getChildCount());
        assertNotNull(((ImageView) items[3].getChildAt(0)).getDrawable());
        assertEquals("Old school", ((TextView) items[3].getChildAt(1)).getText().toString());

        // The click goes to MainActivity.onClick, which swaps the fragment and closes the menu.
        items[3].performClick();
        // vinyl.png appears among the expected names only for this category, so waiting for it
        // makes sure the grid read below is the new fragment's.
        Wait.until(() -> Wait.fileNames(activity.findViewById(R.id.grid_view)).contains("vinyl.png"));
        GridView grid = Wait.forGrid(activity);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("Old school", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("poster.png", "vinyl.png"), Wait.fileNames(grid));
    }

    @Test
    public void aTappedImageOpensInTheDetailViewAlsoAfterAFilter() throws Exception {
        GridView grid = Wait.forGrid(activity);
        ((TextView) activity.findViewById(R.id.autocompleteHashTag)).setText("cr");
        Wait.until(() -> Wait.fileNames(grid).equals(Arrays.asList("crowd.png")));
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        // The tap has to start an activity whose id extra is the file name of the filtered item.
        // DetailActivity reads that extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("crowd.png", intent.getStringExtra("id"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ImageView image = detail.findViewById(R.id.image);
        // A drawable on the view shows that DetailActivity's load from the stub server has
        // finished.
        Wait.until(() -> image.getDrawable() != null);
    }
}
