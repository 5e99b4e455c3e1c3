/*
 * Lets a rider pick one of four fixed top-up amounts and a payment channel, then asks the server
 * for a recharge order and pays it through Alipay or WeChat. Tapping an amount tile highlights
 * that tile and stores its amount in mRecharge, the radio buttons set Charge_State, and the
 * recharge button reads both. getRecharge sends the token and the amount. On an ok reply it either
 * builds a PayImplForNew payment in hundredths, or signs an Alipay order string with
 * rechargeOrderInfo and submits it through doAlipay. A successful Alipay payment opens
 * MainActivity and closes this screen.
 */
package com.pridatra.sharebike.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.entity.RechargeBean;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.MainActivity;
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.util.PayImplForNew;
import com.pridatra.sharebike.util.payutils.OrderInfoUtil2_0;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeMoneyActivity extends BaseActivity {
    @BindView(R.id.tv_100)
    TextView tv100;
    @BindView(R.id.tv_50)
    TextView tv50;
    @BindView(R.id.tv_30)
    TextView tv30;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    private boolean isClick = true;
    /**
     * Holds the last Alipay order string; it is set only as a side effect of rechargeOrderInfo.
     */
    private String orderInfo;
    /**
     * false selects Alipay and true selects WeChat. It starts false, so Alipay is used until
     * rb_wechat is tapped.
     */
    private boolean Charge_State = false;
    /**
     * Stays 0.0 until an amount tile is tapped, and btn_recharge relies on that to detect that no
     * amount was chosen.
     */
    private double mRecharge;//需要充值的金额

    @Override
    protected int getLayoutView() {
        return R.layout.activity_recharge_money;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        initView();
    }

    private void initView() {
    }

    /**
     * A single handler serves every bound view. Each amount case pairs a highlight method with a
     * literal amount, so changing an amount means updating both.
     */
    @OnClick({R.id.btn_recharge, R.id.rb_alipay, R.id.rb_wechat, R.id.tv_100, R.id.tv_50, R.id.tv_30, R.id.tv_10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:  //调用充值接口
                // Every tile sets 10, 30, 50 or 100, so 0 here only means no tile has been tapped
                // yet; the toast asks the user to choose an amount.
                if (mRecharge == 0) {
                    ToastUtils.showShort("请选择充值金额");

                } else {
                    getRecharge(mRecharge);
                }

                break;
            case R.id.rb_alipay: //支付宝
                Charge_State = false;
                break;
            case R.id.rb_wechat: //微信
                Charge_State = true;
                break;

            case R.id.tv_100:
                setTextView100();
                mRecharge = 100;
                break;
            case R.id.tv_50:
                setTextView50();
                mRecharge = 50;
                break;
            case R.id.tv_30:
                setTextView30();
                mRecharge = 30;
                break;
            case R.id.tv_10:
                setTextView10();
                mRecharge = 10;
                break;

        }
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread, so the
     * toasts and payment UI run on the UI thread. A failed reply with a message shows that
     * message. A failed reply without a message, or a call to onFailure, shows nothing.
     */
    private void getRecharge(double money) {
        Api.getInstance().getDefault().getRecharge(Config.TOKEN, money).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult<RechargeBean>>(new SubscriberListener<HttpResult<RechargeBean>>() {
                    @Override
                    public void onSuccess(HttpResult<RechargeBean> model) {
                        if (!model.isOk() && EmptyUtils.isNotEmpty(model.getMsg())) {
                            ToastUtils.showShort(model.getMsg());
                        } else if (model.isOk()) {
                            // The channel is read when the reply arrives, not when the button was
                            // pressed, so switching channel while the request is in flight changes
                            // which payment runs.
                            if (Charge_State) {
                                // The total price is scaled to an integer count of hundredths, so
                                // 30.0 becomes 3000. The int cast truncates toward zero instead of
                                // rounding.
                                PayImplForNew payImpl = new PayImplForNew(RechargeMoneyActivity.this, model.getData().getOrderName(), model.getData().getId(), (int) (model.getData().getTotalPrice() * 100));
                                payImpl.pay();
                            } else {
                                // The Alipay path passes the order name as the body, the total
                                // price and the server order id, in the order rechargeOrderInfo
                                // expects.
                                doAlipay(rechargeOrderInfo(model.getData().getOrderName(), model.getData().getTotalPrice(), model.getData().getId()));//支付宝


                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                }, this, true));
    }

    /**
     * Builds the order parameter map once, serializes it and signs the same map, then joins the
     * two with "&". The amount string comes from concatenating a double, so 30 is sent as "30.0".
     */
    private String rechargeOrderInfo(String body, double chargeamount, String orderId) {
        String app_id = "YOUR_ALIPAY_APP_ID";
        String RSA = "YOUR_ALIPAY_RSA_PRIVATE_KEY";
        // A non-empty key turns on RSA2 signing with that key. An empty key gives rsa2 false and
        // passes an empty private key to getSign.
        boolean rsa2 = (RSA.length() > 0);
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(app_id, rsa2, chargeamount + "", body, orderId);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String privateKey = rsa2 ? RSA : "";
        String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);
        // Returns the signed string and also stores it in orderInfo.
        return orderInfo = orderParam + "&" + sign;
    }

    /****
     * 支付宝支付
     */
    private void doAlipay(String pay_param) {
        // Only onSuccess leaves the screen. The dealing, error and cancel callbacks just show a
        // toast, so the user stays here and can pay again.
        new Alipay(this, pay_param, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                // After a successful payment, the app starts MainActivity and finish() removes
                // this screen, so pressing back does not return to the paid form.
                Intent intent = new Intent(
                        RechargeMoneyActivity.this,
                        MainActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onDealing() {
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Error code 1 means the payment result could not be parsed, 2 means the
                // payment-code payment failed and 3 means a network error. Any other code shows a
                // generic error toast.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        }).doPay();
    }

    //微信
    private void doWXPay(String pay_param) {
        String wx_appid = "wxXXXXXXX";
        WXPay.init(getApplicationContext(), wx_appid);  //要在支付前调用
        // pay_param is handed to WXPay unchanged. Unlike the Alipay path, a successful payment
        // here only shows a toast and does not leave the screen.
        WXPay.getInstance().doPay(pay_param, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Code 1 means WeChat is missing or too old, 2 means bad parameters and 3 means
                // the payment failed. Other codes show nothing.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /****************************************修改充值状态**********************************************************/
    //10
    private void setTextView10() {
        // The tapped tile gets checked_bg with tv_normal_color, and the other three get normal_bg
        // with tv_selected_color. Each of the four setTextView methods repeats this pattern for
        // its own tile, so adding or removing a tile means editing all of them.
        tv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.checked_bg));
        tv10.setTextColor(getResources().getColor(R.color.tv_normal_color));
        tv50.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv50.setTextColor(getResources().getColor(R.color.tv_selected_color));

        tv30.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv30.setTextColor(getResources().getColor(R.color.tv_selected_color));
        tv100.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv100.setTextColor(getResources().getColor(R.color.tv_selected_color));
    }

    //30
    private void setTextView30() {
        tv30.setBackgroundDrawable(getResources().getDrawable(R.drawable.checked_bg));
        tv30.setTextColor(getResources().getColor(R.color.tv_normal_color));
        tv50.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv50.setTextColor(getResources().getColor(R.color.tv_selected_color));
        tv100.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv100.setTextColor(getResources().getColor(R.color.tv_selected_color));

        tv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv10.setTextColor(getResources().getColor(R.color.tv_selected_color));
    }

    //50
    private void setTextView50() {
        tv50.setBackgroundDrawable(getResources().getDrawable(R.drawable.checked_bg));
        tv50.setTextColor(getResources().getColor(R.color.tv_normal_color));
        tv100.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv100.setTextColor(getResources().getColor(R.color.tv_selected_color));
        tv30.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv30.setTextColor(getResources().getColor(R.color.tv_selected_color));
        tv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv10.setTextColor(getResources().getColor(R.color.tv_selected_color));
    }

    //100
    private void setTextView100() {
        tv100.setBackgroundDrawable(getResources().getDrawable(R.drawable.checked_bg));
        tv100.setTextColor(getResources().getColor(R.color.tv_normal_color));
        tv50.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv50.setTextColor(getResources().getColor(R.color.tv_selected_color));
        tv30.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv30.setTextColor(getResources().getColor(R.color.tv_selected_color));
        tv10.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
        tv10.setTextColor(getResources().getColor(R.color.tv_selected_color));
    }

}
