/* Stand-in for the utilcode library (com.blankj): only the members this app calls. */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    public static void e(Object contents) {
        Log.e("LogUtils", String.valueOf(contents));
    }
}
