/*
 * Owns at most one ProgressDialog at a time. Message 1 builds and shows it only when none exists;
 * message 2 dismisses it and drops the reference, so the next show builds a fresh one. The dialog
 * can be cancelled, and reports a cancel to the listener, only when the constructor's flag is
 * true.
 */
package com.pridatra.sharebike.ui.Iinterface;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Shows a progress dialog on message 1 and dismisses it on message 2. Cancelling the dialog tells
 * the ProgressCancelListener.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog pd;
    private final Context context;
    private final boolean cancelable;
    private final ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        // A second show message while a dialog exists does nothing, because building and showing
        // happen only inside this check.
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage("加载中...");
            pd.setCancelable(cancelable);
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Clearing pd lets the next show message build a new dialog.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
