package com.cynoro.util.utils;

/**
 *  The StringUtils class holds helpers for strings.
 */

public final class StringUtils {

    private StringUtils() {
        // Utility class, not to instantiate.
    }

    /**
     * True for null or the empty string.
     */
    public static boolean emptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

}
