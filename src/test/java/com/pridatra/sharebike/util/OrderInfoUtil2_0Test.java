/*
 * Checks the order string and the RSA signature that OrderInfoUtil2_0 builds for a recharge. The
 * parameters must come out in key order, and the signature must verify with the public key of a
 * freshly generated key pair.
 */
package com.pridatra.sharebike.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.pridatra.sharebike.util.payutils.OrderInfoUtil2_0;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoUtil2_0Test {

    @Test
    public void signsTheSortedParamsAndGivesNoSignForAnUnreadableKey() throws Exception {
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap("app", true, "50.0", "余额充值", "R1");
        String order = OrderInfoUtil2_0.buildOrderParam(params);
        // Keys come out sorted, app_id first and version last, with biz_content as URL-encoded
        // JSON (%7B is '{').
        assertTrue(order.startsWith("app_id=app&biz_content=%7B"));
        assertTrue(order.endsWith("&version=1.0"));

        // A key text that can't be read as a private key gives an empty string instead of a
        // signature.
        assertEquals("", OrderInfoUtil2_0.getSign(params, "YOUR_ALIPAY_RSA_PRIVATE_KEY", true));

        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String sign = OrderInfoUtil2_0.getSign(params, Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT), true);
        Signature verifier = Signature.getInstance("SHA256WithRSA");
        verifier.initVerify(keys.getPublic());
        // The signature covers the URL-decoded order text, and sign is "sign=" plus the
        // URL-encoded Base64 of that signature.
        verifier.update(URLDecoder.decode(order, "UTF-8").getBytes("UTF-8"));
        assertTrue(verifier.verify(Base64.decode(URLDecoder.decode(sign.substring("sign=".length()), "UTF-8"), Base64.DEFAULT)));
    }
}
