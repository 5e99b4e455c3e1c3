/*
 * Drives the main map screens under Robolectric with StubServer's seed data. Each test resets the
 * server and, where needed, logs the seed member in through TestSupport. It then builds the
 * activity and waits on the main looper for the views that network results drive. Taps go through
 * TestSupport.click so each tap's looper work runs before the next, and opened screens are read
 * from the shadow's queue of started intents.
 */
package com.pridatra.sharebike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.TestSupport;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.model.MessageEventInt;
import com.pridatra.sharebike.ui.dialogactivity.OrderDialogActivity;
import com.pridatra.sharebike.ui.login.LoginActivity;
import com.pridatra.sharebike.ui.maintenance.FaultRepairActivity;
import com.pridatra.sharebike.ui.selfinfo.PersonalActivity;
import com.pridatra.sharebike.ui.unlock.ScanUnlockActivity;
import com.pridatra.sharebike.ui.userguide.CarRentalFeeAndDepositActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensMainScreenWithBoundViews() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launched = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // The manifest's launcher entry must resolve to MainActivity.
        assertEquals(MainActivity.class, launched);

        MainActivity main = (MainActivity) Robolectric.buildActivity(launched, launcher).setup().get();
        // Bound view fields must be set once setup() has run create, start and resume.
        assertNotNull(main.mMapView);
        assertNotNull(main.llayoutScan);
        assertNotNull(main.cv_oederTip);
        // The field iv_scan_code is bound to the view whose id is iv_location.
        assertEquals(main.iv_scan_code, main.findViewById(R.id.iv_location));
    }

    @Test
    public void reservesTheNearestBikeAndCancelsIt() throws Exception {
        TestSupport.server();
        TestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The order card appears once the nearest bike has loaded, showing that bike's address.
        TestSupport.waitFor(() -> main.cv_oederTip.getVisibility() == View.VISIBLE);
        assertEquals("文三路 大华公寓东门", main.tvOrderAddress.getText().toString());

        // Reserving swaps the order card for the cancel card, which shows bike 100001.
        TestSupport.click(main.btnOrderTip);
        TestSupport.waitFor(() -> main.cv_unOrderTip.getVisibility() == View.VISIBLE);
        assertEquals("车辆编号：100001", main.tvUnOrderBikeId.getText().toString());
        assertEquals(View.GONE, main.cv_oederTip.getVisibility());

        // Cancelling the reservation swaps the cards back.
        TestSupport.click(main.btnUnOrder);
        TestSupport.waitFor(() -> main.cv_oederTip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.cv_unOrderTip.getVisibility());
    }

    @Test
    public void ridingPushShowsTheRidingSticker() throws Exception {
        TestSupport.server();
        TestSupport.login();
        // Renting bike 100001 directly through the API puts the seed member into a ride before the
        // screen is built.
        Api.getInstance().getDefault().getRent(Config.TOKEN, "100001", "120.27085", "30.20555", 5000).toBlocking().first();
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // The test posts the riding event itself instead of waiting for a socket push.
        EventBus.getDefault().post(new MessageEventInt(AppConstants.MAIN_STICKER_RIDING_TYPE));
        TestSupport.waitFor(() -> main.rl_viewRidingSticker.getVisibility() == View.VISIBLE);
        // The riding sticker's text must start with "1.0元" for this ride.
        assertTrue(main.tvRidingIng.getText().toString().startsWith("1.0元"));
        assertEquals(View.GONE, main.cv_oederTip.getVisibility());

        // while riding, the scan button opens the scanner to return the bike
        TestSupport.click(main.llayoutScan);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanUnlockActivity.class.getName(), scan.getComponent().getClassName());
        // The extra is 4 while riding, against 2 when scanning to rent in buttonsOpenTheirScreens.
        assertEquals(4, scan.getIntExtra("activity_end", 0));
    }

    @Test
    public void orderDialogClosesOnItsButton() {
        OrderDialogActivity dialog = Robolectric.buildActivity(OrderDialogActivity.class).setup().get();
        TestSupport.click(dialog.findViewById(R.id.btn_order_sticker));
        // The dialog activity finishes itself when its button is tapped.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        TestSupport.server();
        // server() clears Config.TOKEN, so this screen runs logged out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.ivMainSelf);
        // getNextStartedActivity removes the intent it returns, so each check reads the screen
        // just opened.
        assertEquals(PersonalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(main.ivRepair);
        assertEquals(FaultRepairActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(main.findViewById(R.id.tv_mt));
        assertEquals(CarRentalFeeAndDepositActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // logged out, scanning asks for a login first and then opens the scanner to rent
        TestSupport.click(main.llayoutScan);
        // No scanner opens yet: the scan action is parked in Config.LOGINCALLBACK while the login
        // screen opens.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.login();
        // Calling postExec directly replays what a finished login does, running the parked scan
        // action.
        Config.LOGINCALLBACK.postExec();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanUnlockActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(2, scan.getIntExtra("activity_end", 0));
    }
}
