package com.pridatra.sharebike;

import com.pridatra.sharebike.util.LoginUtil;

/**
 * Login state and the settings that point the app at its server.
 */
public class Config {
    /** Set by a login; sent with every member request. */
    public static String TOKEN = "";
    /** Set by a login; LoginUtil takes a non-empty one as logged in. */
    public static String SIGN_ID = "";
    /** Parked by LoginUtil.checkLogin and run when a login finishes. */
    public static LoginUtil.ILoginCallBack LOGINCALLBACK;

    /** The server's HTTP base URL (system property sharebike.baseUrl). */
    public static String BASE_URL = System.getProperty("sharebike.baseUrl", "http://127.0.0.1:18090/");
    /** The server's push socket (system properties sharebike.socketHost, sharebike.socketPort). */
    public static String SOCKET_HOST = System.getProperty("sharebike.socketHost", "127.0.0.1");
    public static int SOCKET_PORT = Integer.getInteger("sharebike.socketPort", 18091);
}
