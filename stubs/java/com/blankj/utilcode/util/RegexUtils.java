/* Stand-in for the utilcode library (com.blankj): only the members this app calls. */
package com.blankj.utilcode.util;

public final class RegexUtils {
    /** 11 digits starting with 1. */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.toString().matches("^1\\d{10}$");
    }
}
