/*
 * Checks the personal centre and the screens it leads to against the StubServer from
 * TestSupport.server(). The tests cover member data and balance, where each row leads when logged
 * in or out, nickname and phone changes, settings and logout, the message and ride lists, the
 * guide pages and the hour formatting of riding time. Tests that need an account call
 * TestSupport.login() after the server is set up and before any activity is built. Ride data is
 * created straight through Api rather than through the UI. The helpers opens, type and tapUpdate
 * act on activities already built with setup().
 */
package com.pridatra.sharebike.ui.selfinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.TestSupport;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.ui.login.LoginByPhoneActivity;
import com.pridatra.sharebike.ui.login.RegisterActivity;
import com.pridatra.sharebike.ui.ride.ItineraryListActivity;
import com.pridatra.sharebike.ui.userguide.AboutUsActivity;
import com.pridatra.sharebike.ui.userguide.BookingAndUnlockQuestionActivity;
import com.pridatra.sharebike.ui.userguide.CarRentalFeeAndDepositActivity;
import com.pridatra.sharebike.ui.userguide.RegisterAndAccountActivity;
import com.pridatra.sharebike.ui.userguide.ReturnCarRelatedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    /** The screen that a tap on the view opens. */
    private static String opens(Activity activity, int id) {
        TestSupport.click(activity.findViewById(id));
        // getNextStartedActivity removes the intent it returns, so consecutive calls don't see the
        // same start twice. A tap that starts nothing gives null here, and then a
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * setText runs the field's TextWatchers, which is how the update screen enables or disables 完成
     * while the test types.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps 完成 as a user can: only once the text watcher has enabled it. */
    private static void tapUpdate(UpdatePhoneActivity update) {
        assertTrue("完成 is disabled", update.btnUpdate.isEnabled());
        TestSupport.click(update.btnUpdate);
    }

    @Test
    public void showsTheMemberAndOpensEachEntry() throws Exception {
        TestSupport.server();
        TestSupport.login();
        ActivityController<PersonalActivity> controller = Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonalActivity personal = controller.get();
        // The nickname arrives from the server asynchronously, so the balance is only read once
        // the nickname shows.
        TestSupport.waitFor(() -> "骑手小王".equals(personal.tvNickname.getText().toString()));
        assertEquals("￥10.00", personal.tvMoney.getText().toString());
        assertEquals(View.GONE, personal.llayoutLogin.getVisibility());

        // ten half-hour rides spend the balance; back on the screen it is no longer shown
        for (int i = 0; i < 10; i++) {
            Api.getInstance().getDefault().getRent(Config.TOKEN, "100001", "120.27085", "30.20555", 5000).toBlocking().first();
            Api.getInstance().getDefault().getFinish(Config.TOKEN, "P002", 120.27085, 30.20555).toBlocking().first();
        }
        // Pausing and resuming makes the screen reload the member. The test expects a spent
        // balance to hide tvMoney rather than show ￥0.00.
        controller.pause().resume();
        TestSupport.waitFor(() -> personal.tvMoney.getVisibility() == View.GONE);

        assertEquals(MessageListActivity.class.getName(), opens(personal, R.id.iv_message));
        assertEquals(ItineraryListActivity.class.getName(), opens(personal, R.id.rl_schedule));
        assertEquals(MyWalletActivity.class.getName(), opens(personal, R.id.rl_wallet));
        assertEquals(AccountManagerActivity.class.getName(), opens(personal, R.id.rl_account_manager));
        assertEquals(userGuideActivity.class.getName(), opens(personal, R.id.rl_guide));
        assertEquals(UserShareBikeActivity.class.getName(), opens(personal, R.id.rl_invite));
        assertEquals(setUpActivity.class.getName(), opens(personal, R.id.rl_setup));
        assertEquals(RegisterActivity.class.getName(), opens(personal, R.id.tv_register));
        assertEquals(LoginByPhoneActivity.class.getName(), opens(personal, R.id.tv_login));
    }

    @Test
    public void loggedOutShowsTheLoginRowAndSendsEntriesToLogin() throws Exception {
        TestSupport.server();
        // There is no login() here, so the screen starts without an account.
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TestSupport.waitFor(() -> personal.llayoutLogin.getVisibility() == View.VISIBLE && personal.llIphone.getVisibility() == View.GONE);
        // the login row leaves room for 注册, the only way to registration
        assertTrue(personal.findViewById(R.id.tv_register).getWidth() > 0);
        // Entries that need an account send a logged-out user to phone login instead of to their
        // own screen.
        assertEquals(LoginByPhoneActivity.class.getName(), opens(personal, R.id.rl_wallet));
        assertEquals(LoginByPhoneActivity.class.getName(), opens(personal, R.id.iv_message));
    }

    @Test
    public void changedNicknameRefreshesThePersonalCentre() throws Exception {
        TestSupport.server();
        TestSupport.login();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TestSupport.waitFor(() -> personal.llIphone.getVisibility() == View.VISIBLE);
        TestSupport.click(personal.llIphone);
        // The details screen and the nickname screen are both opened for a result, so their
        // intents come from getNextStartedActivityForResult.
        Intent selfIntent = shadowOf(personal).getNextStartedActivityForResult().intent;
        SelfInfoActivity self = Robolectric.buildActivity(SelfInfoActivity.class, selfIntent).setup().get();
        TestSupport.waitFor(() -> TestSupport.PHONE.equals(self.tvPhone.getText().toString()));

        TestSupport.click(self.findViewById(R.id.rl_nickname));
        Intent nickIntent = shadowOf(self).getNextStartedActivityForResult().intent;
        UserChangeNickNameActivity nick = Robolectric.buildActivity(UserChangeNickNameActivity.class, nickIntent).setup().get();
        nick.etChangeNameUser.setText("老王");
        // Tapping tv_right submits the new name, and the screen is expected to finish once the
        // server accepts it.
        nick.findViewById(R.id.tv_right).performClick();
        TestSupport.waitFor(nick::isFinishing);

        // Robolectric does not pass results between separately built activities, so they are
        // delivered by hand, innermost first. SelfInfoActivity must receive the new name before
        // its own result is read for the personal centre.
        shadowOf(self).receiveResult(nickIntent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        shadowOf(personal).receiveResult(selfIntent, shadowOf(self).getResultCode(), shadowOf(self).getResultIntent());
        TestSupport.waitFor(() -> "老王".equals(personal.tvNickname.getText().toString()));
    }

    @Test
    public void phoneChangeNeedsCodeAndPassword() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.login();
        AccountManagerActivity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        assertEquals(UpdatePhoneActivity.class.getName(), opens(account, R.id.rl_update_phone));

        // Built on its own; the check above only proves that the account page opens this screen.
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        // The number has eleven digits but starts with 2, so it is refused as a phone number even
        // though 完成 is enabled. The phone is checked before the password.
        type(update, R.id.et_phone, "23900000000");
        type(update, R.id.et_code, "0000");
        // abc$1234 is long enough for the watcher to enable 完成, yet it is refused as a password
        // once the phone is valid.
        type(update, R.id.et_password, "abc$1234");
        tapUpdate(update);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        String phone = "13911112222";
        type(update, R.id.et_phone, phone);
        assertTrue(update.tvGetCode.isEnabled());
        tapUpdate(update);
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        type(update, R.id.et_password, "abc123");
        // Length rule, worked: this 6-character password leaves 完成 disabled, while the 7-character
        // wrong12 below enables it.
        assertFalse("a password of 6 can't be submitted", update.btnUpdate.isEnabled());

        TestSupport.click(update.tvGetCode);
        // codeFor returns the code the StubServer issued for that number, and null until the
        // request has arrived.
        TestSupport.waitFor(() -> server.codeFor(phone) != null);
        assertFalse(update.tvGetCode.isEnabled());
        type(update, R.id.et_code, server.codeFor(phone));
        type(update, R.id.et_password, "wrong12");
        tapUpdate(update);
        // With the right code and a wrong password, the server's refusal shows as a toast and the
        // screen stays open.
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(update, R.id.et_password, TestSupport.PASSWORD);
        tapUpdate(update);
        TestSupport.waitFor(update::isFinishing);
        // Logging in with the new number and the old password answers 200, which shows the account
        // itself moved to that number.
        assertEquals(200, Api.getInstance().getDefault().getLoginInfo("", phone, TestSupport.PASSWORD, "t").toBlocking().first().getCode());
    }

    @Test
    public void settingsOpenAboutUsAndLogOut() throws Exception {
        TestSupport.server();
        TestSupport.login();
        // Without the state extra the logout button is hidden, even though a member is logged in;
        // its visibility follows the extra.
        setUpActivity loggedOut = Robolectric.buildActivity(setUpActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.btnLogout.getVisibility());

        setUpActivity setUp = Robolectric.buildActivity(setUpActivity.class, new Intent().putExtra("state", true)).setup().get();
        assertEquals(AboutUsActivity.class.getName(), opens(setUp, R.id.rl_about_us));
        TestSupport.click(setUp.btnLogout);
        TestSupport.waitFor(setUp::isFinishing);
        // Logout clears SIGN_ID to an empty string, and the same wallet call is then answered 401.
        assertEquals("", Config.SIGN_ID);
        assertEquals(401, Api.getInstance().getDefault().getMemberWallet(Config.TOKEN).toBlocking().first().getCode());
    }

    @Test
    public void messagesAndRidesAreListed() throws Exception {
        TestSupport.server();
        TestSupport.login();
        // One ride, rented and finished straight through Api, gives one message and one itinerary
        // entry.
        Api.getInstance().getDefault().getRent(Config.TOKEN, "100001", "120.27085", "30.20555", 5000).toBlocking().first();
        Api.getInstance().getDefault().getFinish(Config.TOKEN, "P002", 120.27085, 30.20555).toBlocking().first();

        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        TestSupport.waitFor(() -> messages.lvList.getCount() == 1);
        // String.valueOf uses the list item's toString, which is expected to begin with the
        // ride-end title and the bike number.
        assertTrue(String.valueOf(messages.lvList.getItemAtPosition(0)).startsWith("行程结束\n车辆 100001"));
        ItineraryListActivity rides = Robolectric.buildActivity(ItineraryListActivity.class).setup().get();
        ListView list = rides.findViewById(R.id.lv_list);
        TestSupport.waitFor(() -> list.getCount() == 1);
        assertTrue(String.valueOf(list.getItemAtPosition(0)).contains("车辆 100001"));
    }

    @Test
    public void guidePagesShowTheirText() {
        userGuideActivity guide = Robolectric.buildActivity(userGuideActivity.class).setup().get();
        int[] rows = {R.id.rl_regist_account, R.id.rl_order_lock, R.id.rl_rent_money, R.id.rl_return_about};
        Class<?>[] pages = {RegisterAndAccountActivity.class, BookingAndUnlockQuestionActivity.class, CarRentalFeeAndDepositActivity.class, ReturnCarRelatedActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(pages[i].getName(), opens(guide, rows[i]));
            // The cast is unchecked because buildActivity needs a Class of an Activity subtype,
            // which a Class<?> array can't give.
            Activity page = Robolectric.buildActivity((Class<Activity>) pages[i]).setup().get();
            ViewGroup content = page.findViewById(R.id.fl_content);
            // Each guide page puts its text in a TextView, the first child of the first child of
            // fl_content.
            assertFalse(((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString().isEmpty());
        }
    }

    @Test
    public void ridingTimeIsShownInHours() {
        // get() without setup() runs no lifecycle, which getFriendlyTimeForSecond is expected not
        // to need.
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).get();
        // Below a minute the result is 0h with no decimal. From 60 s on it is seconds/3600 with
        // one decimal: 5400 s gives 1.5h, and 7260 s, which is 2.0167 h, gives 2.0h.
        assertEquals("0h", personal.getFriendlyTimeForSecond(59));
        assertEquals("0.0h", personal.getFriendlyTimeForSecond(60));
        assertEquals("1.0h", personal.getFriendlyTimeForSecond(3600));
        assertEquals("1.5h", personal.getFriendlyTimeForSecond(5400));
        assertEquals("2.0h", personal.getFriendlyTimeForSecond(7260));
    }
}
