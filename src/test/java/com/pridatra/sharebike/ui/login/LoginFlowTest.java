/*
 * Exercises LoginUtil and the login and register screens against StubServer. checkLogin either
 * runs an action at once, or opens LoginActivity and keeps the action for later. The tests count
 * the action's runs and read Config, toasts and started intents to see which happened. The
 * code-based flows read the issued verification code back from the server with codeFor.
 */
package com.pridatra.sharebike.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.Gson;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.TestSupport;
import com.pridatra.sharebike.model.entity.LoginBean;
import com.pridatra.sharebike.service.SocketServices;
import com.pridatra.sharebike.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Counts runs of the action; JUnit's fresh instance per test starts it at 0.
     */
    private int runs;
    private final LoginUtil.LoginForCallBack action = () -> runs++;

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void checkLoginRunsTheActionAfterPasswordLogin() throws Exception {
        TestSupport.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The member is logged out after server(), so the action waits and LoginActivity is
        // started.
        LoginUtil.checkLogin(host, action);
        assertEquals(0, runs);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, TestSupport.PHONE);
        type(login, R.id.et_password, "wrong");
        TestSupport.click(login.findViewById(R.id.btn_login));
        // A wrong password yields a toast and keeps the screen open.
        TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_password, TestSupport.PASSWORD);
        TestSupport.click(login.findViewById(R.id.btn_login));
        // A good login finishes the screen, runs the parked action once, stores the token and
        // starts SocketServices.
        TestSupport.waitFor(login::isFinishing);
        assertEquals(1, runs);
        assertFalse(Config.TOKEN.isEmpty());
        assertEquals(SocketServices.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // logged in, the action runs at once
        LoginUtil.checkLogin(host, action);
        // With a token held, the action runs synchronously and no screen opens.
        assertEquals(2, runs);
    }

    @Test
    public void newUserRegistersThenLogsInByCode() throws Exception {
        StubServer server = TestSupport.server();
        String phone = "13912345678";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, phone);
        // Requesting a code makes the server issue one for this phone, and waitFor polls until it
        // exists.
        TestSupport.click(register.findViewById(R.id.tv_get_code));
        TestSupport.waitFor(() -> server.codeFor(phone) != null);
        type(register, R.id.et_code, server.codeFor(phone));
        type(register, R.id.et_password, "pass12");
        TestSupport.click(register.findViewById(R.id.btn_register));
        // A six-character password is rejected at once, before any request, so no waitFor is
        // needed; the seven-character one below passes.
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_password, "pass123");
        TestSupport.click(register.findViewById(R.id.btn_register));
        TestSupport.waitFor(register::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());

        LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        TestSupport.click(login.findViewById(R.id.tv_get_code));
        TestSupport.waitFor(() -> server.codeFor(phone) != null);
        // Picks a code that cannot equal the issued one: "111111" if the server issued "000000",
        // otherwise "000000".
        type(login, R.id.et_code, "000000".equals(server.codeFor(phone)) ? "111111" : "000000");
        TestSupport.click(login.findViewById(R.id.btn_login));
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_code, server.codeFor(phone));
        TestSupport.click(login.findViewById(R.id.btn_login));
        TestSupport.waitFor(login::isFinishing);
        // A login by code also sets SIGN_ID.
        assertFalse(Config.SIGN_ID.isEmpty());
    }

    @Test
    public void loginWithoutSignIdKeepsTheParkedAction() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With SIGN_ID empty, checkLogin parks the action instead of running it.
        Config.SIGN_ID = "";
        LoginUtil.checkLogin(host, action);
        // The login result has token "t" but an empty signId. The action does not run, stays
        // parked in LOGINCALLBACK, and the host activity is finished.
        LoginUtil.loginSuccess(host, new Gson().fromJson("{\"token\":\"t\",\"signId\":\"\"}", LoginBean.class));
        assertEquals(0, runs);
        assertNotNull(Config.LOGINCALLBACK);
        assertTrue(host.isFinishing());
    }
}
