package com.jpardogo.android.listbuddies.provider;

/**
 * Keys of the arguments handed to fragments.
 */
public enum ExtraArgumentKeys {
    OPEN_ACTIVITES, TITLE, CATEGORY_ID
}
