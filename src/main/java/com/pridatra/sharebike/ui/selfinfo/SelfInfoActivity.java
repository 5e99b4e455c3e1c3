/*
 * Shows the member's nickname and phone and opens the nickname editor. onResume reloads both from
 * the server on every return, so an edited name appears with no extra code. When the editor
 * reports RESULT_OK, this screen sets its own result to RESULT_OK with "result" = 1. That result
 * reaches whoever started this screen for a result once it closes.
 */
package com.pridatra.sharebike.ui.selfinfo;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.entity.UserInfo;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Nickname and phone; answers "result" = 1 once the nickname has been changed.
 */
public class SelfInfoActivity extends BaseActivity {
    /**
     * This request code ties the editor's reply to onActivityResult, which ignores any other
     * request code.
     */
    private static final int REQUEST_NICKNAME = 1;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_self_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMemberInfo();
    }

    @OnClick(R.id.rl_nickname)
    public void onViewClicked() {
        // Started for a result so that the editor's setResult(RESULT_OK) after a saved name comes
        // back to onActivityResult.
        startActivityForResult(new Intent(this, UserChangeNickNameActivity.class), REQUEST_NICKNAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_NICKNAME && resultCode == RESULT_OK) {
            // Only a saved change sets the result. A cancelled edit leaves this screen's result
            // untouched, so the caller can tell whether the nickname changed.
            setResult(RESULT_OK, new Intent().putExtra("result", 1));
        }
    }

    private void getMemberInfo() {
        Api.getInstance().getDefault().getMemberInfo(Config.TOKEN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<UserInfo>>(new SubscriberListener<HttpResult<UserInfo>>() {
                    @Override
                    public void onSuccess(HttpResult<UserInfo> model) {
                        if (model.isOk()) {
                            tvNickname.setText(model.getData().getNickname());
                            tvPhone.setText(model.getData().getPhone());
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                }, this, false));
    }
}
