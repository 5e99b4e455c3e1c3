/*
 * Shows the activity_register_and_account layout through BaseActivity and adds no behavior of its
 * own.
 */
package com.pridatra.sharebike.ui.userguide;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.ui.base.BaseActivity;

public class RegisterAndAccountActivity extends BaseActivity {
    @Override
    protected int getLayoutView() {
        return R.layout.activity_register_and_account;
    }
}
