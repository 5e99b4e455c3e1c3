/*
 * Lists the member's rides as plain two-line rows. setUpView sends one request on an IO thread.
 * The main-thread callback turns each record into one string for a simple ArrayAdapter. The empty
 * view stays until a non-empty list arrives.
 */
package com.pridatra.sharebike.ui.ride;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.entity.ItineraryBean;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The member's rides, newest first.
 */
public class ItineraryListActivity extends BaseActivity {
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_list;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // The arguments 1 and 50 are fixed, so the same request is made every time and no other
        // call asks for more records.
        Api.getInstance().getDefault().getRecords(Config.TOKEN, 1, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<ItineraryBean>>(new SubscriberListener<HttpResult<ItineraryBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ItineraryBean> model) {
                        if (!model.isOk()) {
                            ToastUtils.showShort(model.getMsg());
                        } else if (EmptyUtils.isNotEmpty(model.getData().getList())) {
                            List<String> rows = new ArrayList<>();
                            for (ItineraryBean.RecordBean record : model.getData().getList()) {
                                // Each row is the creation time and the bike id, then a line
                                // break, then the minutes ridden and the cost. A record with bike
                                // 1024, 12 minutes and cost 1.5 shows those values in that order
                                // across two lines.
                                rows.add(record.getCreateTime() + "  车辆 " + record.getBikeId() + "\n骑行 " + record.getRideTime() + " 分钟，费用 ￥" + record.getCost());
                            }
                            tvEmpty.setVisibility(View.GONE);
                            lvList.setAdapter(new ArrayAdapter<>(ItineraryListActivity.this, android.R.layout.simple_list_item_1, rows));
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                }, this, true));
    }
}
