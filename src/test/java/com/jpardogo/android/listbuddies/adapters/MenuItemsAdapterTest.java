/*
 * Builds MenuItemsAdapter over one visible and one hidden item. It checks that the hidden item's
 * row is GONE, and that reusing that row for the visible item shows it again with its title and
 * icon.
 */
package com.jpardogo.android.listbuddies.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jpardogo.android.listbuddies.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuItemsAdapterTest {

    @Test
    public void visibleRowsShowTextAndIconHiddenOnesAreGoneAndRecycledRowsShowAgain() {
        MenuItemsAdapter adapter = new MenuItemsAdapter(RuntimeEnvironment.getApplication(), R.layout.menu_item_row,
                Arrays.asList(new MenuItem("Old school", R.drawable.ic_old, true),
                        new MenuItem("Girls", R.drawable.ic_girls, false)));

        View hidden = adapter.getView(1, null, null);
        assertEquals(View.GONE, hidden.getVisibility());

        // Passing the hidden row as the view to reuse checks that getView resets visibility
        // instead of keeping GONE from the earlier position.
        View recycled = adapter.getView(0, hidden, null);
        assertEquals(View.VISIBLE, recycled.getVisibility());
        assertEquals("Old school", ((TextView) recycled.findViewById(R.id.menuItemText)).getText().toString());
        assertNotNull(((ImageView) recycled.findViewById(R.id.menuIcon)).getDrawable());
    }
}
