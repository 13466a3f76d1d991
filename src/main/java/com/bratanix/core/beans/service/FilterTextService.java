/*
 * Replaces four HTML named entities in text with their literal characters, one replacement pass
 * per entity.
 */
package com.bratanix.core.beans.service;

public class FilterTextService {

    private static final String QUOT = "&quot;";

    private static final String LAQUO = "&laquo;";

    private static final String RAQUO = "&raquo;";

    private static final String COPY = "&copy;";

    private static final String QUOT_RESULT = "\"";

    private static final String LAQUO_RESULT = "«";

    private static final String RAQUO_RESULT = "»";

    private static final String COPY_RESULT = "©";

    /**
     * null gives an empty string; for example, "&laquo;Hi&raquo;" becomes "«Hi»".
     */
    public static String filterSpecialSign(String data) {
        if (data == null) {
            return "";
        }

        String afterFiltered = filter(data, QUOT, QUOT_RESULT);

        afterFiltered = filter(afterFiltered, LAQUO, LAQUO_RESULT);
        afterFiltered = filter(afterFiltered, COPY, COPY_RESULT);
        afterFiltered = filter(afterFiltered, RAQUO, RAQUO_RESULT);

        return afterFiltered;
    }

    /**
     * replaceAll treats the pattern as a regular expression; the entity strings hold no special
     * regex characters, so they match literally.
     */
    private static String filter(String data, String regexp, String target) {
        return data.replaceAll(regexp, target);
    }
}
