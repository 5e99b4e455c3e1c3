/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.pridatra.sharebike;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.pridatra.sharebike.permission.JPUSH_MESSAGE";
    }
}
