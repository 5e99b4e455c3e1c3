/*
 * Walks RechargeMoneyActivity through the amount choice and the payment-method choice, with
 * Alipay's test hook deciding whether Alipay reports paid. The screen's toasts show which outcome
 * each tap reached. A success also opens MainActivity and finishes the recharge screen.
 */
package com.pridatra.sharebike.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.TestSupport;
import com.pridatra.sharebike.ui.MainActivity;
import com.tsy.sdk.pay.alipay.Alipay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeMoneyActivityTest {

    @After
    public void unpaid() {
        // Puts the static hook back to unpaid so that later tests do not inherit a paying Alipay.
        Alipay.reportPaidForTest(false);
    }

    @Test
    public void amountMustBePickedAndRadioChoosesThePayment() throws Exception {
        TestSupport.server();
        TestSupport.login();
        RechargeMoneyActivity recharge = Robolectric.buildActivity(RechargeMoneyActivity.class).setup().get();
        TestSupport.click(recharge.btnRecharge);
        // Tapping recharge with no amount picked only shows a toast.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        TestSupport.click(recharge.tv50);
        // After the tap, tv50 has tv_normal_color and tv100 has tv_selected_color.
        assertEquals(recharge.getColor(R.color.tv_normal_color), recharge.tv50.getCurrentTextColor());
        assertEquals(recharge.getColor(R.color.tv_selected_color), recharge.tv100.getCurrentTextColor());

        // Alipay is chosen at first; the pay services answer unpaid
        TestSupport.click(recharge.btnRecharge);
        TestSupport.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));

        // with WeChat chosen, a paying Alipay is not asked
        Alipay.reportPaidForTest(true);
        TestSupport.click(recharge.findViewById(R.id.rb_wechat));
        // Clears the earlier "支付取消" toast; otherwise the wait below would pass on the old one.
        ShadowToast.reset();
        TestSupport.click(recharge.btnRecharge);
        // WeChat still reports a cancel although Alipay would pay, which shows the radio button
        // switched the payment path.
        TestSupport.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));

        TestSupport.click(recharge.findViewById(R.id.rb_alipay));
        TestSupport.click(recharge.btnRecharge);
        // No reset is needed here because the awaited text differs from the last toast.
        TestSupport.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        assertTrue(recharge.isFinishing());
    }
}
