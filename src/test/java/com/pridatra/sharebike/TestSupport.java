package com.pridatra.sharebike;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.model.entity.LoginBean;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The server stand-in with its seed data, a seeded login, and waiting on the main looper. */
public final class TestSupport {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc1234";

    /** The running server, back at its seed data, and nobody logged in here. */
    public static StubServer server() throws Exception {
        StubServer server = StubServer.shared();
        server.reset();
        Config.TOKEN = "";
        Config.SIGN_ID = "";
        Config.LOGINCALLBACK = null;
        return server;
    }

    /** Logs the seed member in, as a finished login leaves Config. */
    public static void login() {
        HttpResult<LoginBean> result = Api.getInstance().getDefault().getLoginInfo("", PHONE, PASSWORD, "test").toBlocking().first();
        Config.TOKEN = result.getData().getToken();
        Config.SIGN_ID = result.getData().getSignId();
    }

    /** Taps the view, then runs the main looper, which lets the next tap through ButterKnife's debouncing. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.call());
    }
}
