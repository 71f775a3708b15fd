// Stand-in for the host app's StringUtil: only what the plug-in calls.
package com.cylalix.wicity.core;

public class StringUtil {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNullOrWhitespaces(String s) {
        return s == null || s.trim().isEmpty();
    }
}
