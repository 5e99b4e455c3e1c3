/*
 * Stand-in for the Alipay SDK wrapper (com.tsy.sdk.pay): a billing service. Every payment answers
 * unpaid (onCancel) unless a test has called reportPaidForTest(true).
 */
package com.tsy.sdk.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Alipay {
    private static boolean paidForTest;

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    private final AlipayResultCallBack callback;

    public Alipay(Activity activity, String params, AlipayResultCallBack callback) {
        this.callback = callback;
    }

    /** For tests only: makes the following payments report paid. */
    public static void reportPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void doPay() {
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
