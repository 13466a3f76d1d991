package com.jpardogo.android.listbuddies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jpardogo.android.listbuddies.models.Image;
import com.jpardogo.android.listbuddies.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The hash tag field on MainActivity filtering the first category's grid (stubs/server/catalogue.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy mode's drawing log grows without end once the window shows
public class HashTagFilterTest {

    private AutoCompleteTextView field;
    private GridView grid;

    /** Each Robolectric sandbox loads its own StubServer, so the next one needs port 80 free. */
    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void start() throws Exception {
        StubServer.start();
        // Window focus is needed for the field to open its drop-down when filtering ends.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        grid = Wait.forGrid(activity);
        field = activity.findViewById(R.id.autocompleteHashTag);
        // Robolectric's window manager never tells the window that the app is visible.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "handleAppVisibility", ClassParameter.from(boolean.class, true));
        // Typing before the visibility reaches the field leaves the drop-down closed.
        Wait.until(() -> field.getWindowVisibility() == View.VISIBLE);
        field.requestFocus();
        // Upper case on purpose: the match ignores case, and "ROC" starts both rock tags.
        field.setText("ROC");
        // The category has three images; crowd.png drops out as it has no rock tag.
        Wait.until(() -> Wait.fileNames(grid).equals(Arrays.asList("guitar.png", "stage.png")));
    }

    /** The tags the drop-down offers, as its rows show them. */
    private List<String> dropDown() {
        ListAdapter adapter = field.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Builds the adapter's own row views, so the tags read as shown, with the "#".
            rows.add(((TextView) adapter.getView(i, null, grid)).getText().toString());
        }
        // Sorted, since the adapter's order is not under test.
        rows.sort(null);
        return rows;
    }

    @Test
    public void aPrefixInAnyCaseFiltersTheGridAndAPickedTagShowsItsImages() throws Exception {
        assertEquals(Arrays.asList("#rock", "#rockabilly"), dropDown());
        assertTrue(field.isPopupShowing());
        // Finds the row by its tag, not by position, since the rows come unsorted.
        int rockabilly = 0;
        while (!((Image) field.getAdapter().getItem(rockabilly)).getSelectedText().equals("rockabilly")) {
            rockabilly++;
        }
        // Clicking in the popup's list is what sets the tag as the field's text.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        list.performItemClick(null, rockabilly, rockabilly);
        assertEquals("rockabilly", field.getText().toString());
        // Only guitar.png carries the rockabilly tag.
        Wait.until(() -> Wait.fileNames(grid).equals(Arrays.asList("guitar.png")));
    }

    @Test
    public void textNoTagStartsWithChangesNothing() throws Exception {
        // No tag starts with "zz", so the grid and drop-down must keep the "ROC" results.
        field.setText("zz");
        // Gives a background filter time to finish before the main looper runs what it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("guitar.png", "stage.png"), Wait.fileNames(grid));
        assertEquals(Arrays.asList("#rock", "#rockabilly"), dropDown());
    }

    /**
     * On a device the filter works on a worker thread and publishes on the main thread, so a
     * quick typist's next pass may run before the last one is shown; Robolectric's filter runs
     * both at once, so this takes the steps in that order.
     */
    @Test
    public void aPassShowsItsOwnMatchesWhenTheNextPassRanBeforeIt() throws Exception {
        Filter filter = ((Filterable) field.getAdapter()).getFilter();
        // Pass "cr" runs first, and its result is held back until "zz" has run.
        Object crowd = ReflectionHelpers.callInstanceMethod(filter, "performFiltering",
                ClassParameter.from(CharSequence.class, "cr"));
        ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, "zz"));
        ReflectionHelpers.callInstanceMethod(filter, "publishResults", ClassParameter.from(CharSequence.class, "cr"),
                ClassParameter.from(crowd.getClass(), crowd));
        // The grid shows the "cr" matches, not the later empty pass.
        assertEquals(Arrays.asList("crowd.png"), Wait.fileNames(grid));
        assertEquals(Arrays.asList("#crowd"), dropDown());
    }

    @Test
    public void cancelEmptiesTheFieldAndShowsTheWholeCategory() throws Exception {
        // The cancel button sits outside the field, so it is found from the root view.
        field.getRootView().findViewById(R.id.cancel).performClick();
        assertEquals("", field.getText().toString());
        // Empty text brings back all three images of the category.
        Wait.until(() -> Wait.fileNames(grid).equals(Arrays.asList("crowd.png", "guitar.png", "stage.png")));
    }
}
