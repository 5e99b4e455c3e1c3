/*
 * Shows the cost, time and distance of one finished ride. setUpView sends the intent data, as a
 * string, as the order id of a detail request. On an accepted answer, each of the three values
 * gets its unit suffix and goes to SpannableStringUtil.setTipString along with the three text
 * views. A refusal or failure shows only a toast and leaves the views as the layout set them.
 */
package com.pridatra.sharebike.ui.ride;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.entity.DetailBean;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.util.SpannableStringUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The finished ride ("activity_end" holds its order id): cost, time and distance.
 */
public class RideEndActivity extends BaseActivity {
    @BindView(R.id.tv_ride_money)
    TextView tvRideMoney;
    @BindView(R.id.tv_ride_time)
    TextView tvRideTime;
    @BindView(R.id.tv_ride_distance)
    TextView tvRideDistance;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_ride_end;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // String.valueOf turns getIntentData's result into text. It must already hold the order id
        // when setUpView runs.
        Api.getInstance().getDefault().getDetailRide(Config.TOKEN, String.valueOf(getIntentData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<DetailBean>>(new SubscriberListener<HttpResult<DetailBean>>() {
                    @Override
                    public void onSuccess(HttpResult<DetailBean> model) {
                        if (model.isOk()) {
                            DetailBean detail = model.getData();
                            // The units are plain string suffixes. A cost of 3, a time of 15 and a
                            // distance of 2400 become "3元", "15分钟" and "2400米".
                            SpannableStringUtil.setTipString(detail.getCost() + "元", detail.getRideTime() + "分钟",
                                    detail.getDistance() + "米", tvRideMoney, tvRideTime, tvRideDistance);
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                }, this, true));
    }
}
