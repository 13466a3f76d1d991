/*
 * Checks that ImageComparator puts the newest image first by sorting an unordered list and
 * comparing it with the expected order.
 */
package com.jpardogo.android.listbuddies.Utils;

import static org.junit.Assert.assertEquals;

import com.jpardogo.android.listbuddies.models.Image;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageComparatorTest {

    private static Image image(String fileName, long time) {
        Image image = new Image();
        image.setFileName(fileName);
        image.setTime(time);
        return image;
    }

    @Test
    public void newestComesFirst() {
        List<Image> images = new ArrayList<>(Arrays.asList(image("old.png", 100L),
                image("new.png", 300L), image("mid.png", 200L)));
        images.sort(new ImageComparator());
        // The expected images all have time 0, so this passes only if Image equality does not
        // compare times and the file names decide.
        assertEquals(Arrays.asList(image("new.png", 0), image("mid.png", 0), image("old.png", 0)), images);
    }
}
