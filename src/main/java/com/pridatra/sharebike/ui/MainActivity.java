/*
 * Locates the phone with the AMap client and, on each good fix or each state pushed on the
 * EventBus, asks the server for what the current state needs: the ride under way, or the bikes
 * within MAX_DISTANCE, one of them reserved or not. The fields state, longitude, latitude and
 * nearestBikeId are shared by the location listener, the bus handler and the button handlers.
 * Reserving and cancelling post their request and, on a good answer, enter the new state through
 * the same handler a push uses, which reloads the card.
 */
package com.pridatra.sharebike.ui;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.MessageEventInt;
import com.pridatra.sharebike.model.entity.CreateBean;
import com.pridatra.sharebike.model.entity.IndexBean;
import com.pridatra.sharebike.model.entity.RideBikeStayStillBean;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.ui.login.LoginByPhoneActivity;
import com.pridatra.sharebike.ui.maintenance.FaultRepairActivity;
import com.pridatra.sharebike.ui.selfinfo.PersonalActivity;
import com.pridatra.sharebike.ui.unlock.ScanUnlockActivity;
import com.pridatra.sharebike.ui.userguide.CarRentalFeeAndDepositActivity;
import com.pridatra.sharebike.ui.widget.CountDownProgress;
import com.pridatra.sharebike.util.LoginUtil;
import com.pridatra.sharebike.util.SpannableStringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Main screen. Shows the card of the ride state that SocketServices pushes (AppConstants): the
 * nearest bike to reserve, the reservation to cancel, or the ride under way. The views are bound by
 * MainActivity_ViewBinding.
 */
public class MainActivity extends BaseActivity {
    /**
     * Radius sent with every index, ride and reservation request.
     */
    private static final int MAX_DISTANCE = 5000;

    /**
     * The three cards are cv_oederTip for reserving, cv_unOrderTip for cancelling with a
     * countdown, and rl_viewRidingSticker for the ride; showCard leaves at most one of them
     * visible.
     */
    CardView cv_oederTip;
    TextView tvOrderCostTip;
    TextView tvOrderTimeTip;
    TextView tvOrderDistanceTip;
    Button btnOrderTip;
    TextView tvUnOrderAddress;
    TextView tvUnOrderBikeId;
    CountDownProgress countdownProgress;
    Button btnUnOrder;
    CardView cv_unOrderTip;
    ImageView ivMainSelf;
    ImageView ivMainSearch;
    ImageView iv_scan_code;
    LinearLayout llayoutScan;
    ImageView iv_refresh;
    ImageView ivRepair;
    TextView tvMainTitle;
    ImageView ivMainTitle;
    CardView rl_viewRidingSticker;
    TextView tvRidingIng;
    TextView tvTimeIng;
    TextView tvDistanceIng;
    TextView tvInfoBike;
    TextView tvOrderAddress;
    MapView mMapView;

    /**
     * Starts as not reserved, so the first fix loads the nearest-bike card.
     */
    private int state = AppConstants.MAIN_STICKER_UN_ORDER_TYPE;
    /**
     * Both stay 0.0 until the first good fix, so a state pushed before it queries position 0,0.
     */
    private double longitude;
    private double latitude;
    /**
     * Set only when getIndex fills the reserve card. It is null before that, and getCreate sends
     * whatever it holds.
     */
    private String nearestBikeId;
    private AMapLocationClient locationClient;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        hideTitleBar();
        // Registered here and unregistered in onDestroy, so pushes reach this screen only while it
        // lives.
        EventBus.getDefault().register(this);
        // The listener is attached before startLocation, so the fix that call produces reaches
        // showState.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 marks a good fix; any other code keeps the last position and card.
                if (aMapLocation.getErrorCode() == 0) {
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                    showState();
                }
            }
        });
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops pushes from reaching the screen as it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A ride state pushed by SocketServices. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(MessageEventInt messageEvent) {
        // state is replaced before showState, so both the request chosen and the card branch in
        // getIndex see the new value.
        state = messageEvent.getType();
        showState();
    }

    private void showState() {
        // Only the riding state asks for the ride; reserved, not reserved and any other code go to
        // getIndex.
        if (AppConstants.MAIN_STICKER_RIDING_TYPE == state) {
            getRideBikeStay();
        } else {
            getIndex();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_tip:
                getCreate();
                break;
            case R.id.btn_un_order:
                getCancel();
                break;
            case R.id.iv_main_self:
                startActivity(PersonalActivity.class);
                break;
            case R.id.llayout_scan:
                // state is read when the callback runs, not at the tap, so a push in between
                // changes which extra is sent.
                LoginUtil.checkLogin(this, new LoginUtil.LoginForCallBack() {
                    @Override
                    public void callBack() {
                        Intent intent = new Intent(MainActivity.this, ScanUnlockActivity.class);
                        // 4 returns the bike under way, 2 rents one.
                        intent.putExtra("activity_end", AppConstants.MAIN_STICKER_RIDING_TYPE == state ? 4 : 2);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.iv_repair:
                startActivity(FaultRepairActivity.class);
                break;
            case R.id.tv_mt:
                startActivity(CarRentalFeeAndDepositActivity.class);
                break;
            case R.id.iv_refresh:
            // Both only restart locating; the card reloads when the new fix arrives.
            case R.id.iv_location:
                locationClient.startLocation();
                break;
        }
    }

    /**
     * Passing null hides all three cards.
     */
    private void showCard(View card) {
        cv_oederTip.setVisibility(card == cv_oederTip ? View.VISIBLE : View.GONE);
        cv_unOrderTip.setVisibility(card == cv_unOrderTip ? View.VISIBLE : View.GONE);
        rl_viewRidingSticker.setVisibility(card == rl_viewRidingSticker ? View.VISIBLE : View.GONE);
    }

    /** The nearest bike, or while one is reserved, that bike and the time left. */
    private void getIndex() {
        Api.getInstance().getDefault().getIndex(Config.TOKEN, longitude, latitude, MAX_DISTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<IndexBean>>(new SubscriberListener<HttpResult<IndexBean>>() {
                    @Override
                    public void onSuccess(HttpResult<IndexBean> model) {
                        // The || stops before getData when the code is not ok. A failed code or an
                        // empty bike list hides every card.
                        if (!model.isOk() || EmptyUtils.isEmpty(model.getData().getBikes())) {
                            showCard(null);
                            return;
                        }
                        // The first bike is the nearest one, or, while a bike is reserved, that
                        // reserved bike.
                        IndexBean.BikeBean bike = model.getData().getBikes().get(0);
                        if (AppConstants.MAIN_STICKER_ORDER_TYPE == state) {
                            tvUnOrderAddress.setText(bike.getAddress());
                            tvUnOrderBikeId.setText("车辆编号：" + bike.getBikeId());
                            // getRemain is the seconds left; for example, 600 means ten minutes of
                            // reservation remain.
                            countdownProgress.start(model.getData().getRemain());
                            showCard(cv_unOrderTip);
                        } else {
                            // Kept so the reserve button reserves the bike this card shows.
                            nearestBikeId = bike.getBikeId();
                            tvOrderAddress.setText(bike.getAddress());
                            // Price is in yuan per half hour; for example, price 1.0, walk 5 and
                            // distance 320 show as 1.0, 5分钟 and 320米.
                            SpannableStringUtil.setMainOrderTipString(String.valueOf(bike.getPrice()), bike.getWalkTime() + "分钟",
                                    bike.getDistance() + "米", tvOrderCostTip, tvOrderTimeTip, tvOrderDistanceTip);
                            showCard(cv_oederTip);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failed call only shows a toast; the cards keep what they showed.
                        ToastUtils.showShort(error);
                    }
                }, this, false));
    }

    /** The ride under way: cost so far, time and distance. */
    private void getRideBikeStay() {
        Api.getInstance().getDefault().getRideBikeStay(Config.TOKEN, longitude, latitude, MAX_DISTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<RideBikeStayStillBean>>(new SubscriberListener<HttpResult<RideBikeStayStillBean>>() {
                    @Override
                    public void onSuccess(HttpResult<RideBikeStayStillBean> model) {
                        // A failed code leaves the cards as they were and shows no message.
                        if (model.isOk()) {
                            RideBikeStayStillBean ride = model.getData();
                            // For example, cost 1.5, 12 minutes and 2300 metres show as 1.5元, 12分钟
                            // and 2300米.
                            SpannableStringUtil.setMainTipString(ride.getCost() + "元", ride.getRideTime() + "分钟",
                                    ride.getDistance() + "米", tvRidingIng, tvTimeIng, tvDistanceIng);
                            showCard(rl_viewRidingSticker);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                }, this, false));
    }

    /** Reserves the nearest bike. */
    private void getCreate() {
        // nearestBikeId must already hold the bike from getIndex, or the request carries null.
        Api.getInstance().getDefault().getCreate(Config.TOKEN, nearestBikeId, longitude, latitude, MAX_DISTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<CreateBean>>(new SubscriberListener<HttpResult<CreateBean>>() {
                    @Override
                    public void onSuccess(HttpResult<CreateBean> model) {
                        // A good answer enters the reserved state, and getIndex then shows the
                        // countdown card.
                        onStateAnswer(model, AppConstants.MAIN_STICKER_ORDER_TYPE);
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                }, this, true));
    }

    /**
     * Sends only the token, with no bike id or position.
     */
    private void getCancel() {
        Api.getInstance().getDefault().getCancel(Config.TOKEN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult>(new SubscriberListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        // A good answer returns to not reserved, so getIndex shows the nearest
                        // bike again.
                        onStateAnswer(model, AppConstants.MAIN_STICKER_UN_ORDER_TYPE);
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                }, this, true));
    }

    /** 401 opens phone login, another failure shows the server's message; success shows newState. */
    private void onStateAnswer(HttpResult model, int newState) {
        // 401 is tested before isOk, so a lost login opens phone login without a toast.
        if (401 == model.getCode()) {
            startActivity(LoginByPhoneActivity.class);
        } else if (!model.isOk()) {
            ToastUtils.showShort(model.getMsg());
        } else {
            // Calling the bus handler directly applies the state at once instead of waiting for a
            // push.
            onBusEvent(new MessageEventInt(newState));
        }
    }
}
