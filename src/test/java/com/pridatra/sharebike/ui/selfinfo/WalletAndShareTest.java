/*
 * Checks the wallet and the share page. Against the StubServer it covers the deposit and balance
 * display, the recharge and instructions links, and a deposit refund that works once and is then
 * refused. Without a server it checks the share grid, which sends fixed text to a ShareSDK
 * platform or to the clipboard. The grid's orientation and column count follow the screen
 * qualifier.
 */
package com.pridatra.sharebike.ui.selfinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.TestSupport;
import com.pridatra.sharebike.ui.MainActivity;
import com.pridatra.sharebike.ui.login.RechargeMoneyActivity;
import com.pridatra.sharebike.ui.userguide.RechargeInstructionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

@RunWith(RobolectricTestRunner.class)
public class WalletAndShareTest {

    @Test
    public void walletShowsMoneyAndRefundsTheDeposit() throws Exception {
        TestSupport.server();
        TestSupport.login();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The wallet shows amounts with one decimal (￥10.0), unlike the personal centre's ￥10.00.
        TestSupport.waitFor(() -> "押金：￥99.0".equals(wallet.tvDeposit.getText().toString()));
        assertEquals("余额：￥10.0", wallet.tvBalance.getText().toString());
        TestSupport.click(wallet.findViewById(R.id.btn_recharge));
        assertEquals(RechargeMoneyActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(wallet.findViewById(R.id.rl_recharge_instructions));
        assertEquals(RechargeInstructionsActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        TestSupport.click(wallet.findViewById(R.id.btn_refund));
        // A one-element array holds the intent, since the lambda can't assign a local variable.
        // The intent is kept where the wait finds it because getNextStartedActivity removes it
        // from the queue.
        Intent[] refunded = new Intent[1];
        TestSupport.waitFor(() -> (refunded[0] = shadowOf(wallet).getNextStartedActivity()) != null);
        // Built from the wallet's own intent, so the refunded amount reaches tvCount through its
        // extras.
        RefundSuccessActivity success = Robolectric.buildActivity(RefundSuccessActivity.class, refunded[0]).setup().get();
        assertEquals("￥99.0", success.tvCount.getText().toString());
        TestSupport.click(success.findViewById(R.id.tv_finsh));
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());

        // The first refund returned the deposit, so a second refund is refused with a toast.
        TestSupport.click(wallet.findViewById(R.id.btn_refund));
        TestSupport.waitFor(() -> "没有可退还的押金".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharePageListsPlatformsAndLogo() {
        UserShareBikeActivity share = Robolectric.buildActivity(UserShareBikeActivity.class).setup().get();
        GridView grid = share.findViewById(R.id.gv_platforms);
        // There are five items: positions 0 to 3 pair in order with ShareSDK.getPlatformList(),
        // and position 4 is the copy entry.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, share.getRequestedOrientation());

        Platform weibo = ShareSDK.getPlatformList().get(3);
        // getView with no recycled view builds a fresh item, and clicking it shares to that
        // position's platform.
        grid.getAdapter().getView(3, null, grid).performClick();
        // Weibo gets the text with a 共享单车： prefix, while WeChat below gets it without one.
        assertEquals("共享单车：扫码即骑，随骑随停，快来和我一起骑共享单车吧！", weibo.getLastShared().getText());
        Platform wechat = ShareSDK.getPlatformList().get(0);
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("扫码即骑，随骑随停，快来和我一起骑共享单车吧！", wechat.getLastShared().getText());

        TextView copy = (TextView) grid.getAdapter().getView(4, null, grid);
        assertEquals("复制", copy.getText().toString());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("扫码即骑，随骑随停，快来和我一起骑共享单车吧！", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * This Config is Robolectric's annotation, and the land qualifier runs the test in a landscape
     * configuration.
     */
    @Test
    @Config(qualifiers = "land")
    public void sharePageInLandscape() {
        UserShareBikeActivity share = Robolectric.buildActivity(UserShareBikeActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, share.getRequestedOrientation());
        assertEquals(6, ((GridView) share.findViewById(R.id.gv_platforms)).getNumColumns());
    }
}
