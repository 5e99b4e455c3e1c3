/*
 * Rents the bike whose number is typed in. setUpView starts an AMap location client whose listener
 * keeps the latest successful fix in two fields. The unlock tap sends a rent request with the
 * trimmed bike number, those coordinates as strings and the fixed value 5000.0. An accepted answer
 * opens DeBlockingActivity and closes this screen, a 401 code opens phone login, and anything else
 * shows a toast.
 */
package com.pridatra.sharebike.ui.unlock;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.entity.RentBean;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.ui.deblocking.DeBlockingActivity;
import com.pridatra.sharebike.ui.login.LoginByPhoneActivity;
import com.pridatra.sharebike.ui.widget.ClearEditText;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rents the bike whose number is typed in, as the scanner rents a scanned one.
 */
public class ManualUnlockActivity extends BaseActivity {
    @BindView(R.id.et_bike_number)
    ClearEditText etBikeNumber;

    /**
     * The location listener writes these and each unlock tap reads them; both start at 0.0.
     */
    private double latitude;
    private double longtitude;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_manual_unlock;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        AMapLocationClient locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only fixes with error code 0 update the fields, so a failed fix leaves the
                // previous coordinates in place.
                if (aMapLocation.getErrorCode() == 0) {
                    longtitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                }
            }
        });
        locationClient.startLocation();
    }

    @OnClick(R.id.btn_unlock)
    public void onViewClicked() {
        String bikeId = etBikeNumber.getText().toString().trim();
        // Trimming first means a number made only of spaces counts as empty, and no request is
        // sent.
        if (bikeId.isEmpty()) {
            ToastUtils.showShort("请输入车辆编号");
            return;
        }
        // The coordinates become text by concatenation, longitude first, so 116.39 becomes
        // "116.39". A tap before any fix sends "0.0" for both.
        Api.getInstance().getDefault().getRent(Config.TOKEN, bikeId, longtitude + "", latitude + "", 5000.0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<RentBean>>(new SubscriberListener<HttpResult<RentBean>>() {
                    @Override
                    public void onSuccess(HttpResult<RentBean> model) {
                        // The 401 check runs before isOk. This screen stays open under the login
                        // screen, so the user can come back and try again.
                        if (401 == model.getCode()) {
                            startActivity(LoginByPhoneActivity.class);
                        } else if (model.isOk()) {
                            startActivity(DeBlockingActivity.class);
                            // Finishing here means going back from the unlock screen does not
                            // return to this form.
                            finish();
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showShort(message);
                    }
                }, this, true));
    }
}
