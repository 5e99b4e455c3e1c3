/*
 * Scans a bike QR code with the camera and, depending on an int read from the intent, rents the
 * bike, returns it, or hands the code back through the EventBus. A continuous location client
 * started in onCreate keeps latitude and longtitude current, and onScanQRCodeSuccess needs them
 * for the rent and return requests. Server replies arrive on the main thread through Nsubscriber,
 * and each reply decides which screen or toast follows. The camera is started in onStart and
 * stopped in onStop. Recognition starts in onResume and again after each scan, and onDestroy
 * releases the scanner and the location client.
 */
package com.pridatra.sharebike.ui.unlock;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.MessageEvent;
import com.pridatra.sharebike.model.MessageEventInt;
import com.pridatra.sharebike.model.entity.RentBean;
import com.pridatra.sharebike.model.entity.ReturnBikeBean;
import com.pridatra.sharebike.ui.AppConstants;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.ui.deblocking.DeBlockingActivity;
import com.pridatra.sharebike.ui.login.LoginByPhoneActivity;
import com.pridatra.sharebike.ui.maintenance.FaultRepairActivity;
import com.pridatra.sharebike.ui.ride.RideEndActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanUnlockActivity extends BaseActivity implements QRCodeView.Delegate {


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
    @BindView(R.id.ll_scan_left)
    LinearLayout llScanLeft;




    /**
     * Created once in onCreate and reused by showLockFaultDlg for every fault prompt.
     */
    private AlertDialog mAlertDialog;

    private AMapLocationClient locationClientContinue;


    /**
     * Last good fix. Both values stay 0 until the first fix with error code 0, and that zero is
     * the marker that blocks rent and return requests.
     */
    private double latitude;
    private double longtitude;
    /**
     * Mode read in setUpView: 2 rents, 3 posts the scanned code as a MessageEvent and closes, and
     * 4 returns the bike. Any other value only scans.
     */
    private int code;

    //开始连续定位时的监听事件
    AMapLocationListener locationContinueListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                longtitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
            }
        }
    };

    @Override
    protected int getLayoutView() {
        return R.layout.activity_scan_unlock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is built here, before any scan result can arrive, so showLockFaultDlg can
        // show it directly.
        mAlertDialog = new AlertDialog.Builder(this).create();

        initLocation();
    }


    /**
     * Requests a high-accuracy fix every 2000 ms and does not stop after the first one; onDestroy
     * stops and destroys the client.
     */
    private void initLocation() {
        //定位参数初始化
        locationClientContinue = new AMapLocationClient(getApplicationContext());
        //连续定位的更新的参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        locationClientContinue.setLocationOption(mLocationOption);
        //启动定位
        locationClientContinue.startLocation();

        locationClientContinue.setLocationListener(locationContinueListener);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        scanView.setDelegate(this);

        // Modes 3 and 4 hide the left scan panel; mode 4 also retitles the screen for returning a
        // bike.
        code = getIntentData();
        if (3 == code) {
            llScanLeft.setVisibility(View.GONE);
        }

        if (4 == code) {
            setTitle("扫码还车");
            llScanLeft.setVisibility(View.GONE);
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        // The camera opens and the scan frame appears each time the activity becomes visible, and
        // onStop closes the camera, so the camera is not held while the screen is hidden.
        scanView.startCamera();
        scanView.showScanRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recognition restarts on every resume, including on return from the unlocking or
        // fault-repair screens.
        scanView.startSpot();
    }

    @Override
    public void onStop() {
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (scanView != null) {
            scanView.onDestroy();
        }
        // Continuous location runs from onCreate until here.
        locationClientContinue.stopLocation();
        locationClientContinue.onDestroy();
        super.onDestroy();
    }

    /**
     * 震动200
     */
    private void vibrate() {
        // Gets the Vibrator service on each call and vibrates for 200 ms.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Keeps only the text after the first '#', so "abc#B123" gives "B123". Without a '#',
        // indexOf returns -1, the offset becomes 0, and the whole string is used.
        result = result.substring(result.indexOf("#") + 1);
        Logger.i(result);
        Log.i("abcd", result);

        // Codes other than 2, 3 and 4 only vibrate and keep scanning. 2 and 4 send nothing until the
        // first fix has set the position.
        switch (code) {
            case 2:
                if (0 != latitude && 0 != longtitude) {
                    getHttpRent(result, longtitude, latitude);
                }
                break;

            case 3:
                // Hands the code to any EventBus subscriber of MessageEvent, then closes this
                // screen.
                EventBus.getDefault().post(new MessageEvent(result));
                finish();
                break;
            case 4:
                if (0 != latitude && 0 != longtitude) {
                    getBikeFinish(result, longtitude, latitude);
                }
                break;
        }

        // Every result vibrates and restarts recognition so the next code can be read, even in
        // mode 3 after finish was called.
        vibrate();
        scanView.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.i("abcd", "error");
        Logger.i("打开相机出错");
    }

    @OnClick({R.id.iv_input, R.id.iv_light})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Manual entry replaces this screen: the scanner is released and the activity is
            // finished, so Back does not return here.
            case R.id.iv_input:
                intent = new Intent(this, ManualUnlockActivity.class);
                startActivity(intent);
                scanView.onDestroy();
                finish();
                break;
            case R.id.iv_light:
                // The tag holds the torch state. It is null before the first tap, so that tap goes
                // to the else branch, turns the light on and sets "open"; the next tap turns it
                // off and sets "close".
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
        }
    }

    /**
     * Reuses one AlertDialog. show() comes before setContentView because AlertDialog installs its
     * own content when first shown, which would replace a layout set earlier. dismissText labels
     * the dismiss button, repairText the one opening fault repair.
     */
    private void showLockFaultDlg(String body, String dismissText, String repairText) {
        mAlertDialog.show();
        mAlertDialog.getWindow().setContentView(R.layout.dialog_photo_source);
        TextView info = mAlertDialog.getWindow().findViewById(R.id.photo_source_info);
        info.setText(body);
        TextView take = mAlertDialog.getWindow().findViewById(R.id.photo_source_taking_picture);
        take.setText(dismissText);
        TextView photo = mAlertDialog.getWindow().findViewById(R.id.photo_source_photo_graph);
        photo.setText(repairText);

        // The first button only dismisses the dialog.
        mAlertDialog.getWindow().findViewById(R.id.photo_source_taking_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });

        // The second button opens FaultRepairActivity and leaves the dialog as it is.
        mAlertDialog.getWindow().findViewById(R.id.photo_source_photo_graph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ScanUnlockActivity.this, FaultRepairActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 租车
     *
     * @param bicycleSn
     */
    private void getHttpRent(String bicycleSn, final double longti, final double latitu) {
        // Longitude and latitude are sent as decimal strings built by concatenation, so 116.4
        // becomes "116.4". The request runs on the io scheduler and its callbacks run on the main
        // thread.
        Api.getInstance().getDefault().getRent(Config.TOKEN, bicycleSn, longti + "", latitu + "", 5000.0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber(new SubscriberListener<HttpResult<RentBean>>() {
                    @Override
                    public void onSuccess(HttpResult<RentBean> model) {
                        // 401 sends the user to phone login, 501 shows the server message, 502
                        // offers the fault dialog, and any other success opens the unlocking
                        // screen. Other codes show nothing.
                        if (401 == model.getCode()) {
                            startActivity(LoginByPhoneActivity.class);
                        } else if (501 == model.getCode()) {
                            ToastUtils.showShort(model.getMsg());
                        } else if (502 == model.getCode()) {
                            showLockFaultDlg("该车锁有故障，换一辆再扫吧！", "取消", "去报修");
                        } else if (model.isOk()) {
                            Intent intent = new Intent(ScanUnlockActivity.this, DeBlockingActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A transport or parsing failure shows its message as a short toast.
                        ToastUtils.showShort(message);
                    }
                }, ScanUnlockActivity.this, false));
    }

    /**
     * Runs on the main thread for each MessageEventInt posted while this activity is registered,
     * and logs the event's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusFaultRepair(MessageEventInt messageEvent) {
        Logger.e(messageEvent.getType() + "<----------->");
        if (AppConstants.MAIN_STICKER_RIDING_TYPE == messageEvent.getType()) {

        }
    }


    /**
     * Unlike getHttpRent, this request sends the coordinates as doubles. The threading is the
     * same.
     */
    private void getBikeFinish(String bicycleSn, final double longti, final double latitu) {
        Api.getInstance().getDefault().getFinish(Config.TOKEN, bicycleSn, longti, latitu)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber(new SubscriberListener<HttpResult<ReturnBikeBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ReturnBikeBean> model) {
                        // A failed reply that carries a message shows that message as a short
                        // toast.
                        if (!model.isOk() && EmptyUtils.isNotEmpty(model.getMsg())) {
                            ToastUtils.showShort(model.getMsg());
                        } else if (model.isOk()) {
                            // On success the user gets a toast, RideEndActivity opens, and this
                            // scanner closes so Back does not return to it.
                            ToastUtils.showShort("还车成功");
                            Intent intent = new Intent(ScanUnlockActivity.this, RideEndActivity.class);
                            // A successful reply is expected to carry data with an order, and that
                            // order's id is passed under the extra key "activity_end".
                            intent.putExtra("activity_end", model.getData().getOrder().getId());
                            startActivity(intent);
                            finish();
                        } else if (TextUtils.isEmpty(model.getMsg())) {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showShort(message);
                    }
                }, ScanUnlockActivity.this, false));
    }
}
