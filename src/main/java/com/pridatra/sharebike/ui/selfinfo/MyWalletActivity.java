/*
 * Shows the balance and deposit and offers recharge, deposit refund and the recharge instructions.
 * onResume reloads the wallet every time the screen comes back, so a balance changed by the
 * recharge screen shows on return. The refund button sends its request at once with a fixed
 * reason. When the refund is accepted, RefundSuccessActivity opens with the refunded count in the
 * "deposit" extra. Both requests run on an IO thread and answer on the main thread, and a refusal
 * or failure ends in a toast.
 */
package com.pridatra.sharebike.ui.selfinfo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.entity.MemberwalletBean;
import com.pridatra.sharebike.model.entity.RefunddepositBean;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.ui.login.RechargeMoneyActivity;
import com.pridatra.sharebike.ui.userguide.RechargeInstructionsActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Balance and deposit; recharge, deposit refund and the recharge instructions.
 */
public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onResume() {
        // Loading here rather than once at setup repeats the request after every pause, such as
        // coming back from RechargeMoneyActivity or RefundSuccessActivity.
        super.onResume();
        getMemberWallet();
    }

    @OnClick({R.id.btn_recharge, R.id.btn_refund, R.id.rl_recharge_instructions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                startActivity(RechargeMoneyActivity.class);
                break;
            case R.id.btn_refund:
                // The tap sends the refund request directly, and nothing is asked of the user
                // first.
                getRefundDeposit();
                break;
            case R.id.rl_recharge_instructions:
                startActivity(RechargeInstructionsActivity.class);
                break;
        }
    }

    private void getMemberWallet() {
        Api.getInstance().getDefault().getMemberWallet(Config.TOKEN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<MemberwalletBean>>(new SubscriberListener<HttpResult<MemberwalletBean>>() {
                    @Override
                    public void onSuccess(HttpResult<MemberwalletBean> model) {
                        if (model.isOk()) {
                            // Values are shown as returned, after a fixed prefix and the ￥ sign. A
                            // balance of 12.5 shows the prefix followed by "￥12.5".
                            tvBalance.setText("余额：￥" + model.getData().getBalance());
                            tvDeposit.setText("押金：￥" + model.getData().getDeposit());
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                }, this, false));
    }

    private void getRefundDeposit() {
        // The refund reason is fixed text, so every request sends the same reason.
        Api.getInstance().getDefault().getRefundDeposit(Config.TOKEN, "用户申请退还押金")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<RefunddepositBean>>(new SubscriberListener<HttpResult<RefunddepositBean>>() {
                    @Override
                    public void onSuccess(HttpResult<RefunddepositBean> model) {
                        // The success screen opens over this one. When it closes, onResume reloads
                        // the wallet and shows the deposit after the refund.
                        if (model.isOk()) {
                            Intent intent = new Intent(MyWalletActivity.this, RefundSuccessActivity.class);
                            // The refunded count travels under the "deposit" key, and whoever
                            // reads it must use the same key.
                            intent.putExtra("deposit", model.getData().getDepositCount());
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showShort(error);
                    }
                }, this, true));
    }
}
