/*
 * Exposes one custom permission name as a string constant, nested in a class named permission.
 */
package com.jpardogo.android.listbuddies;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalvatec.rockwallpapers.permission.C2D_MESSAGE";
    }
}
