/*
 * Signs in with a phone number and password, or moves on to code login or registration. The tapped
 * view's id picks the branch. A login request carries the token, both fields and the device id,
 * and goes to LoginUtil.login.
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
import com.pridatra.sharebike.util.LoginUtil;

/**
 * Password login.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_password)
    ClearEditText etPassword;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_login, R.id.tv_login_by_phone, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String phone = etPhone.getText().toString();
                String password = etPassword.getText().toString();
                // The checks run in order and stop at the first failure. The phone must pass the
                // library's simple mobile-number check, then the password must be non-empty, and
                // only then is the request built.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                } else if (password.isEmpty()) {
                    ToastUtils.showShort("请输入密码");
                } else {
                    LoginUtil.login(this, Api.getInstance().getDefault().getLoginInfo(Config.TOKEN, phone, password, LoginUtil.getDeviceId(this)));
                }
                break;
            case R.id.tv_login_by_phone:
                startActivity(LoginByPhoneActivity.class);
                // Finishing here swaps this screen for the code login instead of stacking it. The
                // registration branch below keeps this screen underneath, so the user comes back
                // to it.
                finish();
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
        }
    }
}
