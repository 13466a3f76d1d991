/*
 * Checks NavigationItems' lookups from category ids to menu titles and positions, and from clicked
 * menu views to positions, using the app's real resources under Robolectric.
 */
package com.jpardogo.android.listbuddies.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jpardogo.android.listbuddies.R;
import com.special.ResideMenu.ResideMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationItemsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NavigationItems navigation = NavigationItems.getInstance(context.getResources(), context);

    @Test
    public void categoryIdsMapToTheirMenuPositions() {
        assertEquals("Old school", navigation.getTitleByCategoryId(2004));
        assertEquals(Integer.valueOf(5), navigation.getIndexByCategoryId(2003));
        // An id with no menu entry gives -1 instead of null.
        assertEquals(Integer.valueOf(-1), navigation.getIndexByCategoryId(1999));
    }

    @Test
    public void aClickedItemGivesItsPositionAndAnUnknownViewTheFallback() {
        assertEquals(2, navigation.getItemPosition(navigation.getItems()[2]));
        ResideMenuItem unknown = new ResideMenuItem(context, R.drawable.ic_rock, "Other");
        // An id that matches no menu item makes getItemPosition fall back to position 4 instead of
        // failing.
        unknown.setId(99);
        assertEquals(4, navigation.getItemPosition(unknown));
    }
}
