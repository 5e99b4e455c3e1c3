/*
 * Account settings screen whose only action opens the phone-number change.
 */
package com.pridatra.sharebike.ui.selfinfo;

import butterknife.OnClick;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.ui.base.BaseActivity;

public class AccountManagerActivity extends BaseActivity {
    @Override
    protected int getLayoutView() {
        return R.layout.activity_account_manager;
    }

    /**
     * The handler takes no argument because only this one row is bound.
     */
    @OnClick(R.id.rl_update_phone)
    public void onViewClicked() {
        startActivity(UpdatePhoneActivity.class);
    }
}
