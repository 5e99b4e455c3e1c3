/*
 * Shows the refunded deposit from the "deposit" extra, which defaults to 0. Finishing brings
 * MainActivity forward with CLEAR_TOP, closing any activities above an existing instance.
 */
package com.pridatra.sharebike.ui.selfinfo;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.ui.MainActivity;
import com.pridatra.sharebike.ui.base.BaseActivity;

public class RefundSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_count)
    TextView tvCount;

    private double mDeposit;

    @Override
    protected int getLayoutView(){
        return R.layout.activity_refund_success;
    }

    @Override
    protected void setUpView(){
        super.setUpView();
        mDeposit = getIntent().getDoubleExtra("deposit", 0);
        // The double is concatenated as is, so 199 shows as "￥199.0", not with two decimals.
        tvCount.setText("￥" + mDeposit);
    }

    @OnClick(R.id.tv_finsh)
    public void onViewClicked() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
