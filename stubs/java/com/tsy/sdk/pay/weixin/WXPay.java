/*
 * Stand-in for the WeChat Pay SDK wrapper (com.tsy.sdk.pay): a billing service. Every payment
 * answers unpaid (onCancel) unless a test has called reportPaidForTest(true).
 */
package com.tsy.sdk.pay.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WXPay {
    private static WXPay instance;
    private static boolean paidForTest;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    public static void init(Context context, String wxAppId) {
        if (instance == null) {
            instance = new WXPay();
        }
    }

    public static WXPay getInstance() {
        return instance;
    }

    /** For tests only: makes the following payments report paid. */
    public static void reportPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void doPay(String payParam, final WXPayResultCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paidForTest) {
                    callback.onSuccess();
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
