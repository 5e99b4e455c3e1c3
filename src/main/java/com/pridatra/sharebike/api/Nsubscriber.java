/*
 * Runs one RxJava request with an optional progress dialog and reports the outcome to a
 * SubscriberListener. onStart posts a show message to the dialog handler, and onCompleted or
 * onError posts the dismiss. onError turns some HTTP status codes into user-facing text before
 * calling onFailure. onNext passes only HttpResult values to onSuccess. Cancelling the dialog
 * unsubscribes the request through onCancelProgress.
 */
package com.pridatra.sharebike.api;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.pridatra.sharebike.ui.Iinterface.ProgressCancelListener;
import com.pridatra.sharebike.ui.Iinterface.ProgressDialogHandler;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 功能描述：自定义订阅者
 */

public class Nsubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private SubscriberListener subscriberListener;
    private ProgressDialogHandler mProgressDialogHandler;
    private Context context;

    /**
     * Passing this as the cancel listener lets the dialog's cancel stop the request; when
     * showProgressDialog is false the handler stays null, so show and dismiss do nothing.
     */
    public Nsubscriber(SubscriberListener subscriberListener, Context context, boolean showProgressDialog) {
        this.subscriberListener = subscriberListener;
        this.context = context;
        if (showProgressDialog) {
            mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        }
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the handler makes a second dismiss do nothing, so onError followed by
            // onCompleted sends the dismiss message only once.
            mProgressDialogHandler = null;
        }
    }

    //开始调用时调用
    @Override
    public void onStart() {
        showProgressDialog();
    }

    //这个最后调用方法 适合关闭加载框
    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    //错误时调用
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dismissProgressDialog();
        // Only an HttpException carries a status code; any other error forwards its own message,
        // which may be null.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String message = httpException.getMessage();
            Logger.e("dandy", "code=" + code);
            // These are separate ifs, but the codes never overlap, so at most one replaces the
            // message; e.g. 404 gives the server-error text, while 500 keeps the exception's
            // message.
            if (code == 504) {
                message = "网络不给力";
            }
            if (code == 502 || code == 404 || code == 406) {
                message = "服务器异常，请稍后再试";
            }
            if (code == 401) {
                message = "请重新登录";
            }
            if (code == 501) {
                message = "请填写信息";
            }
            subscriberListener.onFailure(message);
        } else {
            subscriberListener.onFailure(e.getMessage());
        }
        Logger.e("dandy", "请求异常了 " + e.toString());
    }

    /**
     * 当成功调用时
     *
     * @param t
     */
    @Override
    public void onNext(T t) {
        // Values that are not HttpResult instances are dropped without notice.
        if (HttpResult.class.isInstance(t)) {
            if (null != subscriberListener) {
                subscriberListener.onSuccess(t);
            }
        }
    }

    @Override
    public void onCancelProgress() {
        // The check skips unsubscribing a request that has already finished or been cancelled.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
