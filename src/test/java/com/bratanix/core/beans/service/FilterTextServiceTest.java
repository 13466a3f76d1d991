/*
 * filterSpecialSign turns named HTML entities into their characters and leaves the rest of the
 * text alone. Null comes back as an empty string.
 */
package com.bratanix.core.beans.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FilterTextServiceTest {

    @Test
    public void entitiesBecomeTheirCharactersAndNullGivesEmpty() {
        assertEquals("\"Rock\" «live» © 2014",
                FilterTextService.filterSpecialSign("&quot;Rock&quot; &laquo;live&raquo; &copy; 2014"));
        assertEquals("", FilterTextService.filterSpecialSign(null));
    }
}
