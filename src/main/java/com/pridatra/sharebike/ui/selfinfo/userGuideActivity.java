/*
 * Shows the user-guide menu and opens one of four help screens, chosen by the row that is tapped.
 * The layout id comes from getLayoutView, and ButterKnife.bind in onCreate wires the rows to
 * onViewClicked.
 */
package com.pridatra.sharebike.ui.selfinfo;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.ui.userguide.BookingAndUnlockQuestionActivity;
import com.pridatra.sharebike.ui.userguide.CarRentalFeeAndDepositActivity;
import com.pridatra.sharebike.ui.userguide.RegisterAndAccountActivity;
import com.pridatra.sharebike.ui.userguide.ReturnCarRelatedActivity;

public class userGuideActivity extends BaseActivity {



    @Override
    protected int getLayoutView() {
        return R.layout.activity_user_guide;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; without this call the @OnClick handler below is never
        // attached to the rows.
        ButterKnife.bind(this);

    }



    @OnClick({R.id.rl_regist_account, R.id.rl_order_lock, R.id.rl_rent_money, R.id.rl_return_about})
    public void onViewClicked(View view) {
        // Each of the four row ids opens its own screen through the base class's
        // startActivity(Class); any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_regist_account:
                startActivity(RegisterAndAccountActivity.class);
                break;
            case R.id.rl_order_lock:
                startActivity(BookingAndUnlockQuestionActivity.class);
                break;
            case R.id.rl_rent_money:
                startActivity(CarRentalFeeAndDepositActivity.class);
                break;
            case R.id.rl_return_about:
                startActivity(ReturnCarRelatedActivity.class);
                break;
        }
    }
}
