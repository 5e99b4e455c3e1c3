/*
 * Drives the fault-report screen end to end under Robolectric, against the StubServer that
 * TestSupport.server() provides. Registering is refused first for a missing bike number, then for
 * a missing problem type. The test fills the number through the scanner and adds two photos
 * through the picker. It then checks the report twice: by the screen's thank-you toast and move to
 * MainActivity, and by the server refusing the next rent of the reported bike. pick reads and
 * answers the picker intent, so it must run on a set-up activity.
 */
package com.pridatra.sharebike.ui.maintenance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.TestSupport;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.ui.MainActivity;
import com.pridatra.sharebike.ui.unlock.ScanUnlockActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaultRepairActivityTest {

    /** Picks one image, as the picker answers, and lets the upload's progress dialog show. */
    private static void pick(FaultRepairActivity repair, String name) throws Exception {
        // The photo slot opens a source dialog, and its photo_source_photo_graph button is what
        // starts the picker whose intent is read next.
        TestSupport.click(repair.ivPhoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_source_photo_graph).performClick();
        // getNextStartedActivity also removes the intent from Robolectric's queue. receiveResult
        // needs this same intent to find the request code the activity started it with.
        Intent pick = shadowOf(repair).getNextStartedActivity();
        File photo = new File(repair.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 4×4 PNG, so the Uri handed back points at a decodable image rather
            // than an empty file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(repair).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void reportWithScannedBikePhotoAndType() throws Exception {
        TestSupport.server();
        TestSupport.login();
        FaultRepairActivity repair = Robolectric.buildActivity(FaultRepairActivity.class).setup().get();

        TestSupport.click(repair.btnRegister);
        // With nothing filled in, the bike number is the first field checked.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());

        // the scanner, opened with code 3, hands the scanned number back
        TestSupport.click(repair.findViewById(R.id.layout_scan));
        Intent scanIntent = shadowOf(repair).getNextStartedActivity();
        assertEquals(ScanUnlockActivity.class.getName(), scanIntent.getComponent().getClassName());
        // Built from the intent the repair screen started, so the scanner gets the same extras,
        // including the mode code.
        ScanUnlockActivity scan = Robolectric.buildActivity(ScanUnlockActivity.class, scanIntent).setup().get();
        // Only the digits after '#' are expected to reach cetCycleNumber.
        scan.onScanQRCodeSuccess("#100002");
        TestSupport.waitFor(() -> "100002".equals(repair.cetCycleNumber.getText().toString()));

        TestSupport.click(repair.btnRegister);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        TestSupport.click(repair.findViewById(R.id.rb_question01));

        // a picked photo shows in the first slot, a second in the next; both are uploaded
        pick(repair, "lock.png");
        assertEquals(View.VISIBLE, repair.ivPhotoOne.getVisibility());
        pick(repair, "wheel.png");
        assertEquals(View.VISIBLE, repair.ivPhotoTwo.getVisibility());
        // Two picks give two entries in pathList.
        assertEquals(2, repair.pathList.size());

        TestSupport.click(repair.btnRegister);
        TestSupport.waitFor(() -> "感谢你的反馈，我们会尽快解决!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(repair).getNextStartedActivity().getComponent().getClassName());
        // a lock reported as not opening is refused at the next rent
        assertEquals(502, Api.getInstance().getDefault().getRent(Config.TOKEN, "100002", "120.27", "30.2", 5000).toBlocking().first().getCode());
    }
}
