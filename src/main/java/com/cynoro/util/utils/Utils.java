package com.cynoro.util.utils;

/**
 *  The Utils class holds general helpers.
 */

public final class Utils {

    private Utils() {
        // Utility class, not to instantiate.
    }

    /**
     * True when both are null or they are equal.
     */
    public static boolean equalsOrNull(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

}
