/*
 * Checks Nsubscriber, the RxJava subscriber that forwards results to a SubscriberListener and can
 * show a progress dialog. Both listener callbacks append to one list, so assertions read results
 * by call order. JUnit makes a fresh instance per test, so the list starts empty each time. Two
 * tests go through Api to StubServer on the io scheduler, with delivery on the main looper that
 * TestSupport.waitFor pumps; the other two call the subscriber's methods directly.
 */
package com.pridatra.sharebike.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.TestSupport;
import com.pridatra.sharebike.model.entity.LoginBean;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class NsubscriberTest {
    /**
     * Holds each success as its result object and each failure as its message string, in arrival
     * order.
     */
    private final List<Object> answers = new ArrayList<>();
    private final SubscriberListener<Object> listener = new SubscriberListener<Object>() {
        @Override
        public void onSuccess(Object o) {
            answers.add(o);
        }

        @Override
        public void onFailure(String error) {
            answers.add(error);
        }
    };

    @Test
    public void requestThroughApiReachesListenerWhileDialogShows() throws Exception {
        TestSupport.server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Api.getInstance().getDefault().getLoginInfo("", TestSupport.PHONE, TestSupport.PASSWORD, "test")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<LoginBean>>(listener, activity, true));
        // Running the main looper lets onStart show the dialog before the response arrives.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);

        // waitFor idles the main looper, which is where observeOn delivers the result.
        TestSupport.waitFor(() -> !answers.isEmpty());
        HttpResult<LoginBean> result = (HttpResult<LoginBean>) answers.get(0);
        assertTrue(result.isOk());
        assertNotNull(result.getData().getToken());
        // The dialog closes once the request completes.
        TestSupport.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void httpErrorFromServerReachesOnFailureWithMappedMessage() throws Exception {
        TestSupport.server();
        // Logging in gives getPayList a token, so the 404 comes from StubServer's missing route
        // and not from a missing login.
        TestSupport.login();
        // the server stand-in serves no pay list: HTTP 404
        Api.getInstance().getDefault().getPayList(Config.TOKEN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult>(listener, null, false));
        TestSupport.waitFor(() -> !answers.isEmpty());
        // A 404 maps to the server-error message.
        assertEquals("服务器异常，请稍后再试", answers.get(0));
    }

    @Test
    public void statusCodesMapToMessages() {
        Nsubscriber<Object> subscriber = new Nsubscriber<>(listener, null, false);
        // These calls run synchronously, so answers indexes 0 to 5 follow this order.
        for (int code : new int[]{504, 401, 501, 406, 500}) {
            subscriber.onError(new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("text/plain"), ""))));
        }
        subscriber.onError(new RuntimeException("boom"));
        assertEquals("网络不给力", answers.get(0));
        assertEquals("请重新登录", answers.get(1));
        assertEquals("请填写信息", answers.get(2));
        assertEquals("服务器异常，请稍后再试", answers.get(3));
        // A code with no mapping, 500 here, passes through the exception's own message, as the
        // plain RuntimeException below does.
        assertEquals("HTTP 500 Response.error()", answers.get(4));
        assertEquals("boom", answers.get(5));
    }

    @Test
    public void cancellingTheDialogUnsubscribes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Nsubscriber<Object> subscriber = new Nsubscriber<>(listener, activity, true);
        subscriber.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel, unlike a dismiss, is the path that must unsubscribe.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(subscriber.isUnsubscribed());

        Nsubscriber<Object> other = new Nsubscriber<>(listener, activity, true);
        other.onStart();
        // onCompleted dismisses the dialog that onStart showed.
        other.onCompleted();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
