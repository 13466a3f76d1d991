/*
 * Checks that Preferences stores a category's images under the category id and returns them to a
 * new instance. It also checks that a stored value that is not JSON, or a missing key, reads as an
 * empty list, and that the showed flag starts false and stays set.
 */
package com.jpardogo.android.listbuddies.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jpardogo.android.listbuddies.models.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Preferences preferences = new Preferences(context);

    @Test
    public void aCategorysImagesAreReadBackAsWritten() {
        Image image = new Image();
        image.setFileName("stage.png");
        image.setTime(1400000300000L);
        image.setHashTag(new HashSet<>(Arrays.asList("rock", "live")));
        preferences.setCategoryImages("2000", Collections.singletonList(image));

        // A new Preferences instance must read from storage, so this checks persistence and not
        // state kept by the instance that wrote.
        List<Image> read = new Preferences(context).getImages("2000");
        assertEquals(Collections.singletonList(image), read);
        // Time and hash tags are checked on their own, because the list comparison rests on Image
        // equality, which the comparator test shows does not compare times.
        assertEquals(Long.valueOf(1400000300000L), read.get(0).getTime());
        assertEquals(image.getHashTag(), read.get(0).getHashTag());
    }

    @Test
    public void anUnreadableStoredValueReadsAsAnEmptyList() {
        // commit saves synchronously, so the read on the next line sees the unreadable value.
        context.getSharedPreferences("rockwallpapers", Context.MODE_PRIVATE).edit()
                .putString("2001", "not json").commit();
        assertTrue(preferences.getImages("2001").isEmpty());
        assertTrue(preferences.getImages("2002").isEmpty());
    }

    @Test
    public void theShowedFlagIsFalseUntilSet() {
        assertFalse(preferences.isShowed());
        preferences.setShowed(true);
        assertTrue(new Preferences(context).isShowed());
    }
}
