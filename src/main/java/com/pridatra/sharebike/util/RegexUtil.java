package com.pridatra.sharebike.util;

public class RegexUtil {
    /** Letters and digits only, seven to ten of them, as the phone change's password gate asks. */
    public static boolean isStringNumTen(String str) {
        return str != null && str.matches("^[A-Za-z0-9]{7,10}$");
    }
}
