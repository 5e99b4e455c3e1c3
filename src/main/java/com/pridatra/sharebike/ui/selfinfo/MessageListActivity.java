/*
 * Lists the member's messages, each as a title over its content. setUpView makes one request with
 * the fixed arguments 1 and 50 on an IO thread. The main-thread callback builds one string per
 * message and hands the list to a simple ArrayAdapter. The empty view stays until a non-empty list
 * arrives.
 */
package com.pridatra.sharebike.ui.selfinfo;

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
import com.pridatra.sharebike.model.entity.MessageListBean;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The member's messages, newest first.
 */
public class MessageListActivity extends BaseActivity {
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
        // No other code in this screen repeats this request, so new messages show only when the
        // screen is opened again.
        Api.getInstance().getDefault().getMemberMsgs(Config.TOKEN, 1, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<MessageListBean>>(new SubscriberListener<HttpResult<MessageListBean>>() {
                    @Override
                    public void onSuccess(HttpResult<MessageListBean> model) {
                        if (!model.isOk()) {
                            ToastUtils.showShort(model.getMsg());
                        } else if (EmptyUtils.isNotEmpty(model.getData().getList())) {
                            List<String> rows = new ArrayList<>();
                            for (MessageListBean.MessageBean message : model.getData().getList()) {
                                // Title and content are joined by a newline, so simple_list_item_1
                                // shows each message on two lines. A null title or content would
                                // print as "null".
                                rows.add(message.getTitle() + "\n" + message.getContent());
                            }
                            tvEmpty.setVisibility(View.GONE);
                            lvList.setAdapter(new ArrayAdapter<>(MessageListActivity.this, android.R.layout.simple_list_item_1, rows));
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                }, this, true));
    }
}
