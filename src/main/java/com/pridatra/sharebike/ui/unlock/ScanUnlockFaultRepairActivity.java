/*
 * A QR scanning screen that holds the camera and scan frame while visible and spots codes while
 * resumed. On each read it shows the text, posts it to EventBus as a MessageEvent and vibrates. In
 * mode 2 it also sends the text as the bike id of a rent request. The mode is read from the
 * launching intent in setUpView. A flashlight toggle keeps its state in the icon's tag, and the
 * manual-input button hands over to ManualUnlockActivity and closes this screen.
 */
package com.pridatra.sharebike.ui.unlock;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.app.AppApplication;
import com.pridatra.sharebike.model.MessageEvent;
import com.pridatra.sharebike.model.entity.RentBean;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Set as scanView's delegate in setUpView, so decoded text arrives in onScanQRCodeSuccess and
 * camera failures arrive in onScanQRCodeOpenCameraError.
 */
public class ScanUnlockFaultRepairActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.scan_view)
    ZXingView scanView;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.iv_input)
    ImageView ivInput;
    @BindView(R.id.iv_light)
    ImageView ivLight;
    @BindView(R.id.tv_light)
    TextView tvLight;
    @BindView(R.id.llayout_bottom)
    LinearLayout llayoutBottom;

    /**
     * 开锁2:
     */
    private int code;
    private AppApplication mApplication;//全局变量
    private AlertDialog mAlertDialog;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_scan_unlock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once here and reused by every showLockFaultDlg call.
        mAlertDialog = new AlertDialog.Builder(this).create();
        mApplication = (AppApplication) AppApplication.getAppContext();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        scanView.setDelegate(this);
        // With mode 2, each result goes to the rent request and spotting stays stopped after a
        // read; any other value only shows, posts and vibrates.
        code = getIntentData();
        Logger.e(code + "acyivity的code");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The camera is opened on every onStart and released in onStop, so it is held only while
        // the screen is visible.
        scanView.startCamera();
        scanView.showScanRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Spotting restarts on every resume, which also resumes a mode-2 scan that stopped after a
        // read.
        scanView.startSpot();
    }

    @Override
    public void onStop() {
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // scanView is null once unbind has cleared the bound fields. On the manual-input path its
        // onDestroy has already run once before finish.
        if (scanView != null) {
            scanView.onDestroy();
        }
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        ToastUtils.showLong(result);
        // Posted before the mode check, so subscribers get every decoded text whatever the mode.
        EventBus.getDefault().post(new MessageEvent(result));
        switch (code) {

            case 2:
                getHttpRent(result);
                break;
        }

        vibrate();
        // Restarts spotting so the next code can be read without leaving the screen. Code 2 does
        // not, so a bike code still in view is not sent as a rent request again and again.
        if (2 != code) {
            scanView.startSpot();
        }


    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.i("打开相机出错");
    }

    @OnClick({R.id.iv_light, R.id.iv_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_light:
                // The tag holds the lamp state: a null or close tag turns the light on and stores
                // open, any other tag turns it off and stores close, so taps alternate, starting
                // with on.
                if (ivLight.getTag() != null && !ivLight.getTag().equals("close")) {
                    tvLight.setText("打开手电筒");
                    scanView.closeFlashlight();
                    ivLight.setTag("close");
                } else {
                    tvLight.setText("关闭手电筒");
                    scanView.openFlashlight();
                    ivLight.setTag("open");
                }
                break;
            case R.id.iv_input:
                // finish takes this scanner off the back stack, so going back from the manual
                // screen does not return here; the scan view is destroyed first to release it.
                startActivity(new Intent(this, ManualUnlockActivity.class));
                scanView.onDestroy();
                finish();
                break;
        }
    }


    /**
     * show must come before setContentView, because AlertDialog builds its own content when first
     * shown and would replace a layout set earlier. Each call re-inflates the layout into the
     * shared dialog and reattaches the listeners.
     */
    private void showLockFaultDlg(String message, String firstStr, String secondStr) {
        mAlertDialog.show();//启动
        mAlertDialog.getWindow().setContentView(R.layout.dialog_photo_source);
        TextView info = mAlertDialog.getWindow().findViewById(R.id.photo_source_info);
        info.setText(message);
        TextView first = mAlertDialog.getWindow().findViewById(R.id.photo_source_taking_picture);
        first.setText(firstStr);
        TextView second = mAlertDialog.getWindow().findViewById(R.id.photo_source_photo_graph);
        second.setText(secondStr);
        mAlertDialog.getWindow().findViewById(R.id.photo_source_taking_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();

            }
        });
        mAlertDialog.getWindow().findViewById(R.id.photo_source_photo_graph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });


    }

    /**
     * 请求租车
     */
    private void getHttpRent(String bikeId
    ) {

        // bikeId is the raw scanned text. subscribeOn runs the request on an IO thread and
        // observeOn hands the result to the listener on the main thread.
        Api.getInstance().getDefault().getRent(Config.TOKEN, bikeId, "120.2708504872148", "30.20555067014208", 5000).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Nsubscriber<>(new SubscriberListener<HttpResult<RentBean>>() {
            @Override
            public void onSuccess(HttpResult<RentBean> model) {

            }

            @Override
            public void onFailure(String msg) {

            }


        }, this, true));

    }
}
