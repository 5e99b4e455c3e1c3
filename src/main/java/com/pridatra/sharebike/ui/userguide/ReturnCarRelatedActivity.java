/*
 * Shows the activity_return_car_related layout through BaseActivity and adds no behavior of its
 * own.
 */
package com.pridatra.sharebike.ui.userguide;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.ui.base.BaseActivity;

public class ReturnCarRelatedActivity extends BaseActivity {
    @Override
    protected int getLayoutView() {
        return R.layout.activity_return_car_related;
    }
}
