/*
 * Signs in with a code sent to the phone. Both buttons share one handler, and the phone number is
 * checked first. The get-code tap hands the code request and the countdown view to
 * LoginUtil.sendCode. The login tap also needs a non-empty code and passes the phone, code and
 * device id to LoginUtil.login.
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
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.ui.widget.ClearEditText;
import com.pridatra.sharebike.ui.widget.CountDownTV;
import com.pridatra.sharebike.util.LoginUtil;

/**
 * Login with a code sent to the phone.
 */
public class LoginByPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_get_code)
    CountDownTV tvGetCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_login_by_phone;
    }

    @OnClick({R.id.tv_get_code, R.id.btn_login})
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString();
        // A bad number stops both buttons, so no code is asked for and no login is tried until the
        // phone check passes.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
        } else if (view.getId() == R.id.tv_get_code) {
            LoginUtil.sendCode(this, Api.getInstance().getDefault().getLoginCode(Config.TOKEN, phone), tvGetCode);
        } else if (etCode.getText().length() == 0) {
            ToastUtils.showShort("请输入验证码");
        } else {
            LoginUtil.login(this, Api.getInstance().getDefault().getLoginByPhoneCode(Config.TOKEN, phone, etCode.getText().toString(), LoginUtil.getDeviceId(this)));
        }
    }
}
