/*
 * Keeps the running Application in a static field so getAppContext reaches it anywhere, and
 * initializes utilcode's Utils with it at start.
 */
package com.pridatra.sharebike.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class AppApplication extends Application {
    private static AppApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public static Context getAppContext() {
        return instance;
    }
}
