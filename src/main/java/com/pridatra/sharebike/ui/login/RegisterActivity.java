/*
 * Registers a new member. One click handler checks the phone first. The get-code tap then sends
 * the registration-code request through LoginUtil.sendCode with the countdown view. The register
 * tap also checks the password and the code, and then getRegInfo sends all three with the device
 * id. An accepted answer closes the screen so the user can log in, and any other answer shows the
 * server's message.
 */
package com.pridatra.sharebike.ui.login;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.entity.RegisteredBean;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.ui.widget.ClearEditText;
import com.pridatra.sharebike.ui.widget.CountDownTV;
import com.pridatra.sharebike.util.LoginUtil;
import com.pridatra.sharebike.util.RegexUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registration with a code sent to the phone and a password of letters and digits.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_get_code)
    CountDownTV tvGetCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.et_password)
    ClearEditText etPassword;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.tv_get_code, R.id.btn_register})
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
        } else if (view.getId() == R.id.tv_get_code) {
            LoginUtil.sendCode(this, Api.getInstance().getDefault().getRegCode(Config.TOKEN, phone), tvGetCode);
        } else if (!RegexUtil.isStringNumTen(etPassword.getText().toString())) {
            ToastUtils.showShort("请输入正确的密码");
        } else if (etCode.getText().length() == 0) {
            ToastUtils.showShort("请输入验证码");
        } else {
            getRegInfo(phone, etPassword.getText().toString(), etCode.getText().toString());
        }
    }

    /**
     * Sends the registration on an IO thread and handles the answer on the main thread, where the
     * toasts and finish in the callbacks must run.
     */
    private void getRegInfo(String phone, String password, String code) {
        Api.getInstance().getDefault().getRegInfo(Config.TOKEN, phone, password, code, LoginUtil.getDeviceId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<RegisteredBean>>(new SubscriberListener<HttpResult<RegisteredBean>>() {
                    @Override
                    public void onSuccess(HttpResult<RegisteredBean> model) {
                        // isOk tells an accepted registration from a refusal. A refusal shows the
                        // server's message and keeps the form for another try. A transport failure
                        // goes to onFailure instead.
                        if (model.isOk()) {
                            ToastUtils.showShort("注册成功，请登录");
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
