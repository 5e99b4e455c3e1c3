/*
 * Builds a JSON payment parameter string from the order's name, id and fen, hands it to the WXPay
 * SDK, and reports the outcome as a toast on the given activity. Construct it with the order, then
 * call pay(). The same WX_APP_ID goes into the JSON and into WXPay.init.
 */
package com.pridatra.sharebike.util;

import android.app.Activity;
import android.widget.Toast;

import com.tsy.sdk.pay.weixin.WXPay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays a recharge order with WeChat Pay.
 */
public class PayImplForNew {
    private static final String WX_APP_ID = "wxXXXXXXX";

    private final Activity activity;
    private final String name;
    private final String id;
    private final int fen;

    public PayImplForNew(Activity activity, String name, String id, int fen) {
        this.activity = activity;
        this.name = name;
        this.id = id;
        this.fen = fen;
    }

    public void pay() {
        String payParam;
        try {
            // Sends the keys appid, body, out_trade_no and total_fee; fen is passed as the integer
            // given.
            payParam = new JSONObject().put("appid", WX_APP_ID).put("body", name).put("out_trade_no", id).put("total_fee", fen).toString();
        } catch (JSONException e) {
            // JSONException is checked, and rethrowing it unchecked keeps pay() free of a throws
            // clause.
            throw new IllegalStateException(e);
        }
        // Initialises the SDK with the application context on every call, before getInstance() is
        // used.
        WXPay.init(activity.getApplicationContext(), WX_APP_ID);
        WXPay.getInstance().doPay(payParam, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
