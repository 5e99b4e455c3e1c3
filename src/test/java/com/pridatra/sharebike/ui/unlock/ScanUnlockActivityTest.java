/*
 * Drives the scan screen against the StubServer and the AMapLocationClient. A scan's text is only
 * acted on after the first location has arrived. The activity_end extra decides what a scan does:
 * 2 rents the bike and 4 returns it at a parking code. Each scan is followed to the screen it
 * starts through next. The tests cover login redirects, refused rents, the torch and manual entry,
 * and the ride-end screen with its cost and distance.
 */
package com.pridatra.sharebike.ui.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.TestSupport;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.service.SocketServices;
import com.pridatra.sharebike.ui.deblocking.DeBlockingActivity;
import com.pridatra.sharebike.ui.login.LoginByPhoneActivity;
import com.pridatra.sharebike.ui.maintenance.FaultRepairActivity;
import com.pridatra.sharebike.ui.ride.RideEndActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanUnlockActivityTest {

    private static ScanUnlockActivity scanner(int code) throws Exception {
        Intent intent = new Intent().putExtra("activity_end", code);
        ScanUnlockActivity scan = Robolectric.buildActivity(ScanUnlockActivity.class, intent).setup().get();
        // Lets the main looper run, so the location posted when the screen starts arrives before
        // the tests scan.
        TestSupport.waitFor(() -> true);
        return scan;
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when the activity has started nothing since the last call.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void scannedBikeIsRentedAndUnlockingClosesOnRidingPush() throws Exception {
        TestSupport.server();
        TestSupport.login();
        // a code scanned before the first location fix sends nothing
        Intent intent = new Intent().putExtra("activity_end", 2);
        ScanUnlockActivity scan = Robolectric.buildActivity(ScanUnlockActivity.class, intent).create().start().resume().get();
        scan.onScanQRCodeSuccess("https://bike.example/s#100001");
        // The scan above came before the first location. The sleep and idle give any request time
        // to answer and let the queued location run, yet nothing is started.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next(scan));

        // The same code again, now after the location has arrived, rents the bike and opens the
        // unlocking screen.
        scan.onScanQRCodeSuccess("https://bike.example/s#100001");
        TestSupport.waitFor(() -> DeBlockingActivity.class.getName().equals(next(scan)));

        DeBlockingActivity unlocking = Robolectric.buildActivity(DeBlockingActivity.class).setup().get();
        // Starting SocketServices gives the unlocking screen the riding push it finishes on. The
        // service is destroyed afterwards so it does not outlive the test.
        ServiceController<SocketServices> service = Robolectric.buildService(SocketServices.class).create().startCommand(0, 1);
        TestSupport.waitFor(unlocking::isFinishing);
        service.destroy();
    }

    @Test
    public void refusedRentsAreShown() throws Exception {
        TestSupport.server();
        // There is no login yet, so the first scan is sent to phone login.
        ScanUnlockActivity scan = scanner(2);
        scan.onScanQRCodeSuccess("#100001");
        TestSupport.waitFor(() -> LoginByPhoneActivity.class.getName().equals(next(scan)));

        TestSupport.login();
        scan.onScanQRCodeSuccess("#999999");
        TestSupport.waitFor(() -> "车辆不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        scan.onScanQRCodeSuccess("#100004");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The fault dialog reuses the photo-source layout: its info text carries the message, and
        // its button opens the fault report.
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.photo_source_info);
        assertEquals("该车锁有故障，换一辆再扫吧！", info.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_source_photo_graph).performClick();
        assertEquals(FaultRepairActivity.class.getName(), next(scan));
    }

    @Test
    public void scannerUnderItsSecondNameOpens() {
        ScanUnlockFaultRepairActivity scan = Robolectric.buildActivity(ScanUnlockFaultRepairActivity.class).setup().get();
        // The second scanner class inflates the same scan_view, and scanView is expected to hold
        // it.
        assertEquals(scan.scanView, scan.findViewById(R.id.scan_view));
    }

    @Test
    public void torchTogglesAndManualEntryRents() throws Exception {
        TestSupport.server();
        TestSupport.login();
        ScanUnlockActivity scan = scanner(2);
        TestSupport.click(scan.ivLight);
        // The label reads 关闭 while the torch is on and 打开 once it is off.
        assertEquals("关闭手电筒", scan.tvLight.getText().toString());
        TestSupport.click(scan.ivLight);
        assertEquals("打开手电筒", scan.tvLight.getText().toString());

        TestSupport.click(scan.ivInput);
        assertEquals(ManualUnlockActivity.class.getName(), next(scan));
        // Switching to manual entry also finishes the scanner.
        assertTrue(scan.isFinishing());

        ManualUnlockActivity manual = Robolectric.buildActivity(ManualUnlockActivity.class).setup().get();
        ((EditText) manual.findViewById(R.id.et_bike_number)).setText("100002");
        TestSupport.click(manual.findViewById(R.id.btn_unlock));
        TestSupport.waitFor(() -> DeBlockingActivity.class.getName().equals(next(manual)));
    }

    @Test
    public void scannedParkingCodeReturnsTheBikeAndShowsTheCost() throws Exception {
        TestSupport.server();
        TestSupport.login();
        // A rent made first gives this return scan a ride to end.
        Api.getInstance().getDefault().getRent(Config.TOKEN, "100001", "120.27085", "30.20555", 5000).toBlocking().first();
        ScanUnlockActivity scan = scanner(4);
        assertEquals("扫码还车", scan.getTitle().toString());
        // In mode 4 the text after '#' is a parking code, not a bike number.
        scan.onScanQRCodeSuccess("#P001");
        Intent[] ended = new Intent[1];
        TestSupport.waitFor(() -> (ended[0] = shadowOf(scan).getNextStartedActivity()) != null);
        assertEquals(RideEndActivity.class.getName(), ended[0].getComponent().getClassName());

        RideEndActivity end = Robolectric.buildActivity(RideEndActivity.class, ended[0]).setup().get();
        TextView money = end.findViewById(R.id.tv_ride_money);
        // The cost is filled in after the screen opens, so the test waits for it, and the distance
        // is read only then.
        TestSupport.waitFor(() -> money.getText().toString().startsWith("1.0元"));
        assertTrue(((TextView) end.findViewById(R.id.tv_ride_distance)).getText().toString().startsWith("489米"));
    }
}
