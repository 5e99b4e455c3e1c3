/*
 * Builds the parameter map of an Alipay app-pay request and renders it two ways from the same
 * key-sorted join: URL-encoded for the order string and raw for the signature.
 * buildOrderParamMap's rsa2 flag only names sign_type, while getSign picks SHA256 or SHA1 from its
 * own flag. Callers therefore pass the same value to both.
 */
package com.pridatra.sharebike.util.payutils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds and signs the order string of an Alipay app payment.
 */
public class OrderInfoUtil2_0 {

    /**
     * biz_content is a JSON string built by concatenation, with a 30-minute timeout and product
     * code QUICK_MSECURITY_PAY. The HashMap's order does not matter because join sorts the keys.
     */
    public static Map<String, String> buildOrderParamMap(String app_id, boolean rsa2, String totalAmount, String subject, String outTradeNo) {
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("app_id", app_id);
        keyValues.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"" + totalAmount
                + "\",\"subject\":\"" + subject + "\",\"out_trade_no\":\"" + outTradeNo + "\"}");
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Formatted in the device's default time zone; Locale.CHINA only affects the formatting
        // symbols.
        keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        keyValues.put("version", "1.0");
        return keyValues;
    }

    /** The params sorted by key, each value URL-encoded: k1=v1&k2=v2. */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /** "sign=" and the URL-encoded RSA2 (SHA256) or RSA (SHA1) signature of the sorted params; empty when the key cannot be read. */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        try {
            // rsaKey is the Base64 of a PKCS#8 private key. A bad key, or any other failure in
            // this block, lands in the catch and yields "".
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            // Signs the sorted, unencoded join. For {b="x y", a="1"} that is "a=1&b=x y", while
            // buildOrderParam gives "a=1&b=x+y".
            signature.update(join(map, false).getBytes("UTF-8"));
            // The Base64 signature is URL-encoded because Base64 can contain +, / and =.
            return "sign=" + URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String join(Map<String, String> map, boolean encode) {
        // Sorting the keys makes the output independent of map iteration order, which both the
        // signed string and the sent string rely on.
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            String value = map.get(key);
            try {
                sb.append(key).append("=").append(encode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (UnsupportedEncodingException e) {
                sb.append(key).append("=").append(value);
            }
        }
        return sb.toString();
    }
}
