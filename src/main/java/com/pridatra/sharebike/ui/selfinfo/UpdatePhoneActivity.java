/*
 * Binds a new phone number in two requests. First, getBindCellPhone sends a verification code to
 * the entered phone and starts a countdown on the code button. Then getBindNewCellPhone submits
 * the phone, code and password. A text watcher shared by all three fields enables the buttons by
 * length alone. The click handlers check content with regexes before any request. A 200 result
 * returns to PersonalActivity and closes this screen.
 */
package com.pridatra.sharebike.ui.selfinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.ui.widget.ClearEditText;
import com.pridatra.sharebike.ui.widget.CountDownTV;
import com.pridatra.sharebike.util.RegexUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePhoneActivity extends BaseActivity{

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_get_code)
    CountDownTV tvGetCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.btn_update) Button btnUpdate;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_update_phone;
    }

    @OnClick({R.id.tv_get_code, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                //获取验证码
                initGetCode();
                break;
            case R.id.btn_update:
                //点击完成
                initGetButton();
                break;
        }
    }
    /**
     * 点击完成
     */
    private void initGetButton() {
        // The checks run phone, then password, then code, and only the first failure is toasted.
        // The code is only checked for being non-empty.
        if (!TextUtils.isEmpty(etPhone.getText().toString()) && RegexUtils.isMobileSimple(etPhone.getText().toString())) {
            if (!TextUtils.isEmpty(etPassword.getText().toString()) && RegexUtil.isStringNumTen(etPassword.getText().toString())) {
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    getRegMsg(etPhone.getText().toString(), etCode.getText().toString(), etPassword.getText().toString());
                }
            } else {
                ToastUtils.showShort("请输入正确的密码");
            }
        } else {
            ToastUtils.showShort("请输入正确的手机号码");
        }
    }

    /**
     * 获取验证码
     */
    private void initGetCode() {
        // Re-checks the phone with isMobileSimple, because the watcher enables this button on
        // length alone.
        if (!TextUtils.isEmpty(etPhone.getText().toString()) && RegexUtils.isMobileSimple(
                etPhone.getText().toString())) {
            getHttpRegcode(etPhone.getText().toString());
        } else {
            ToastUtils.showShort("请输入正确的手机号码");
        }
    }

    /**
     * 获取验证码接口
     */
    private void getHttpRegcode(String phone) {
        Api.getInstance()
                .getDefault()
                .getBindCellPhone(Config.TOKEN,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber(new SubscriberListener<HttpResult>() {
                    @Override public void onSuccess(HttpResult model) {
                        // 501 and 406 show the server's message. On OK the countdown starts with
                        // 60 and the button is disabled so it cannot fire again meanwhile. Any
                        // other code is silent.
                        if (501 == model.getCode() || 406 == model.getCode()) {
                            ToastUtils.showShort(model.getMsg());
                        } else if (model.isOk()) {
                            tvGetCode.start(60);
                            tvGetCode.setEnabled(false);
                            ToastUtils.showShort("验证码已发送");
                        }
                    }

                    @Override public void onFailure(String msg) {
                        ToastUtils.showShort(msg);
                    }
                }, UpdatePhoneActivity.this, true));
    }

    /**
     * 完成修改接口
     */
    private void getRegMsg(final String phone, String code, String newPwd) {
        // Sends the token, the new phone, the code, and the text of etPassword as newPwd in one
        // request.
        Api.getInstance().getDefault().getBindNewCellPhone(Config.TOKEN, phone, code, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber(new SubscriberListener<HttpResult>() {
                    @Override public void onSuccess(HttpResult model) {
                        // Success is tested as code 200 rather than isOk(). PersonalActivity comes
                        // forward with CLEAR_TOP, closing activities above an existing instance,
                        // and this screen finishes; PersonalActivity's onResume then refetches the
                        // member info.
                        if (model.getCode() == 200) {
                            //修改成功
                            Intent intent = new Intent(UpdatePhoneActivity.this,
                                    PersonalActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override public void onFailure(String msg) {
                        ToastUtils.showShort(msg);
                    }
                }, this, true));
    }

    /**
     * Views are bound before initView, because it attaches listeners to them.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // One watcher serves all three fields, so a change in any field re-evaluates both buttons.
        textChange textChange = new textChange();
        etPhone.addTextChangedListener(textChange);
        etCode.addTextChangedListener(textChange);
        etPassword.addTextChangedListener(textChange);
        tvGetCode.setListener(new CountDownTV.CountListener() {
            // The finish callback is empty, so the code button's state is left as is until the
            // next text change.
            @Override public void onFinishListener() {
            }
        });
    }

    /**
     * Recomputes both buttons' enabled state and background; only onTextChanged does any work.
     */
    class textChange implements TextWatcher {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The phone needs at least 11 characters, the code at least 4 and the password at
            // least 7; e.g. lengths 11, 4 and 6 leave the submit button disabled.
            boolean phoneFilled = etPhone.getText().length() > 10;
            boolean codeFilled = etCode.getText().length() > 3;
            boolean passwordFilled = etPassword.getText().length() > 6;

            // The code button depends on the phone length: once the phone field reaches 11
            // characters a text change enables it, except while the countdown runs.
            if (phoneFilled) {
                tvGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_count_tv_enable));
                tvGetCode.setEnabled(!tvGetCode.isCounting());
            } else {
                tvGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_count_tv_un_enable));
                tvGetCode.setEnabled(false);
            }
            // The non-short-circuit & gives the same result here because all three flags are
            // already computed. This gate checks length only; initGetButton checks content.
            if (phoneFilled & codeFilled & passwordFilled) {
                btnUpdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_enable));
                btnUpdate.setEnabled(true);
            } else {
                btnUpdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_unenable));
                btnUpdate.setEnabled(false);
            }
        }

        @Override public void afterTextChanged(Editable editable) {
        }
    }
}
