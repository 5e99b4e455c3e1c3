/*
 * Settings screen with an about-us entry and a logout button. The button shows only when the
 * caller passes true in the "state" extra. Tapping it sends a logout request. On success or
 * failure alike, the screen then clears the token and sign id in Config, stops SocketServices and
 * closes.
 */
package com.pridatra.sharebike.ui.selfinfo;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.service.SocketServices;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.ui.userguide.AboutUsActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Settings: about us, and logout while logged in (the "state" extra).
 */
public class setUpActivity extends BaseActivity {
    @BindView(R.id.btn_logout)
    Button btnLogout;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // A missing "state" extra counts as false, so callers that pass nothing get no logout
        // button.
        btnLogout.setVisibility(getIntent().getBooleanExtra("state", false) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.rl_about_us, R.id.btn_logout})
    public void onViewClicked(View view) {
        // Only two ids are bound, so every tap other than about-us comes from the logout button.
        if (view.getId() == R.id.rl_about_us) {
            startActivity(AboutUsActivity.class);
        } else {
            getLogout();
        }
    }

    private void getLogout() {
        Api.getInstance().getDefault().getLogout(Config.TOKEN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult>(new SubscriberListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        clearLogin();
                    }

                    @Override
                    public void onFailure(String error) {
                        clearLogin();
                    }
                }, this, true));
    }

    /** Forgets the login here, whatever the server answered. */
    private void clearLogin() {
        // The token was already passed to the logout request before this runs, so clearing it here
        // does not change that call.
        Config.TOKEN = "";
        Config.SIGN_ID = "";
        stopService(new Intent(this, SocketServices.class));
        finish();
    }
}
