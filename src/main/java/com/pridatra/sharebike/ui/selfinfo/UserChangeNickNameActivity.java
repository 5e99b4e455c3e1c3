/*
 * Edits the nickname. setUpView puts a text button on the right of the title bar that sends the
 * field's text as the new nickname. The request runs on an IO thread and its answer comes back on
 * the main thread. An accepted answer sets RESULT_OK and closes, which SelfInfoActivity reads as a
 * changed name. A refusal or failure shows a toast and keeps the editor open.
 */
package com.pridatra.sharebike.ui.selfinfo;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Changes the nickname; the title bar's right text saves it. The field is bound by
 * UserChangeNickNameActivity_ViewBinding.
 */
public class UserChangeNickNameActivity extends BaseActivity {
    EditText etChangeNameUser;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_user_change_nick_name;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        titleBar.setTvRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent as typed, with no trimming or empty check here, so the server's
                // answer decides whether an empty or blank name is accepted.
                getNickName(etChangeNameUser.getText().toString());
            }
        });
    }

    private void getNickName(String nickName) {
        Api.getInstance().getDefault().getNickName(Config.TOKEN, nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult>(new SubscriberListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        if (model.isOk()) {
                            // setResult comes before finish so the result is set by the time the
                            // caller gets it.
                            setResult(RESULT_OK);
                            finish();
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
