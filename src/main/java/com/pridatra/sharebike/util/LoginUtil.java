/*
 * Gates an action behind a login and finishes logins. checkLogin runs the caller's callback at
 * once when Config.SIGN_ID is set; otherwise it parks a wrapper in Config.LOGINCALLBACK and opens
 * LoginActivity. loginSuccess stores the token and sign id first and then runs that parked
 * wrapper, so the wrapper's own SIGN_ID check passes. login and sendCode run their request on the
 * io scheduler and handle the answer on the main thread, showing the server message or error text
 * as a toast.
 */
package com.pridatra.sharebike.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.entity.LoginBean;
import com.pridatra.sharebike.service.SocketServices;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.login.LoginActivity;
import com.pridatra.sharebike.ui.widget.CountDownTV;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginUtil {
    /**
     * 登录回调接口用于执行新登录完成之后的操作
     */
    public interface ILoginCallBack {
        /**
         * Called by loginSuccess only after Config.TOKEN and Config.SIGN_ID have been stored.
         */
        void postExec();
    }
    public interface LoginForCallBack {
        void callBack();
    }
    /**
     * A non-empty Config.SIGN_ID counts as logged in; the callback then runs synchronously on the
     * caller's thread, otherwise it runs later from postExec.
     */
    public static void checkLogin(Context context,LoginForCallBack callBack){
        WeakReference<Context> contextRF=new WeakReference<Context>(context);
        if (EmptyUtils.isNotEmpty(Config.SIGN_ID)) {
            //说明已经登录!
            //已经登录,直接继续
            callBack.callBack();

        } else {
            // Config.LOGINCALLBACK holds a single callback, so a second checkLogin before the
            // login finishes replaces the first one, and only the latest caller is resumed.
            Config.LOGINCALLBACK=new ILoginCallBack() {
                @Override
                public void postExec() {
                    //确认是登录后回调
                    if (EmptyUtils.isNotEmpty(Config.SIGN_ID)) {
                        callBack.callBack();
                        // Cleared after use so a later loginSuccess does not run the same action
                        // again.
                        Config.LOGINCALLBACK=null;
                    }
                }
            };
            Context mContext = contextRF.get();
            if (mContext != null) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                // Needed because the context may be a non-Activity context, and Android requires a
                // new task to start an activity from one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }


    /**
     * Finishes every login: keeps the token and sign id, starts the socket service, runs the parked
     * callback and closes the login screen.
     */
    public static void loginSuccess(Activity activity, LoginBean loginBean) {
        // Both values must be set before postExec runs, because the parked wrapper reads
        // Config.SIGN_ID to decide whether to continue.
        Config.TOKEN = loginBean.getToken();
        Config.SIGN_ID = loginBean.getSignId();
        activity.startService(new Intent(activity, SocketServices.class));
        if (Config.LOGINCALLBACK != null) {
            Config.LOGINCALLBACK.postExec();
        }
        activity.finish();
    }

    /** Sends a login request; its answer finishes the login, or its message is shown. */
    public static void login(final Activity activity, Observable<HttpResult<LoginBean>> request) {
        // The network call runs off the main thread, while observeOn puts the toast and finish
        // calls back on the UI thread.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<LoginBean>>(new SubscriberListener<HttpResult<LoginBean>>() {
                    @Override
                    public void onSuccess(HttpResult<LoginBean> model) {
                        // An answer that arrives but is not ok leaves the login screen open and
                        // shows the server's message.
                        if (model.isOk()) {
                            loginSuccess(activity, model.getData());
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                }, activity, true));
    }

    /** Sends the code that the request asks for; once it is sent, the button counts down a minute. */
    public static void sendCode(Context context, Observable<HttpResult> request, final CountDownTV countDown) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult>(new SubscriberListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        if (model.isOk()) {
                            // The countdown starts only on an ok answer, so a refused request
                            // leaves the button ready to press again.
                            countDown.start(60);
                            ToastUtils.showShort("验证码已发送");
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                }, context, true));
    }

    /** The device id sent with a login or registration. */
    public static String getDeviceId(Context context) {
        // Reads the platform's ANDROID_ID value from secure settings.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void clear() {
        try {
            this.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
