package com.pridatra.sharebike.util;

public class RegexUtil {
    /** Letters and digits only, one to ten of them. */
    public static boolean isStringNumTen(String str) {
        return str != null && str.matches("^[A-Za-z0-9]{1,10}$");
    }
}
