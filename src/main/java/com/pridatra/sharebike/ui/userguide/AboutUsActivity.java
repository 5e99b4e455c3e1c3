/*
 * Shows the activity_about_us layout through BaseActivity and adds no behavior of its own.
 */
package com.pridatra.sharebike.ui.userguide;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.ui.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected int getLayoutView() {
        return R.layout.activity_about_us;
    }
}
