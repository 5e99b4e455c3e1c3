/*
 * Shows the activity_car_rental_fee_and_deposit layout through BaseActivity and adds no behavior
 * of its own.
 */
package com.pridatra.sharebike.ui.userguide;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.ui.base.BaseActivity;

public class CarRentalFeeAndDepositActivity extends BaseActivity {
    @Override
    protected int getLayoutView() {
        return R.layout.activity_car_rental_fee_and_deposit;
    }
}
