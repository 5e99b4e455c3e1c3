/*
 * Shows the member's profile: avatar, nickname, ride time and balance, and routes taps to other
 * screens. Each onRestart and onResume fetches member info. A successful response goes to initData
 * and sets state to true. A 401 sets state to false and switches the views to the signed-out look.
 * The state flag then decides whether protected entries open their screen or the login screen.
 * When SelfInfoActivity returns with a changed result, onActivityResult triggers another fetch.
 */
package com.pridatra.sharebike.ui.selfinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.entity.MemberInfo;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.base.BaseActivity;
import com.pridatra.sharebike.ui.login.LoginByPhoneActivity;
import com.pridatra.sharebike.ui.login.RegisterActivity;
import com.pridatra.sharebike.ui.ride.ItineraryListActivity;
import com.pridatra.sharebike.util.ImageLoaderUtils;

import java.text.DecimalFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.ll_iphone)
    LinearLayout llIphone;
    @BindView(R.id.llayout_login)
    LinearLayout llayoutLogin;
    @BindView(R.id.tv_right_use)
    TextView tvRightUse;
    @BindView(R.id.iv_right_back)
    ImageView ivRightBack;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;
    @BindView(R.id.tv_money) TextView tvMoney;


    /**
     * True after a successful member-info response and false after a 401. It starts true, so taps
     * before the first response act as signed in.
     */
    private boolean state = true;

    private static final int RESULT_PERSON_ACTIVITY = 1001;

    @Override protected int getLayoutView() {
        return R.layout.activity_personal;
    }

    /**
     * Fills the signed-in profile from a successful response: the phone row, avatar, ride time,
     * nickname, and the balance when it is non-zero.
     */
    private void initData(MemberInfo memberInfo) {
        llIphone.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayRound(this, ivAvatar, memberInfo.getMember().getAvatar());
        // The stat is treated as milliseconds and cut to whole seconds before formatting; e.g.
        // 5400000 becomes 5400, then "1.5h".
        int userTime = (int)(memberInfo.getMemberRideTimeStat() / 1000);
        LogUtils.e(memberInfo.getMemberRideTimeStat() + "");
        tvRightUse.setText(getFriendlyTimeForSecond(userTime));
        if (EmptyUtils.isNotEmpty(memberInfo)) {
            //初始化
            llayoutLogin.setVisibility(View.GONE);
            tvNickname.setVisibility(View.VISIBLE);
            ivRightBack.setVisibility(View.VISIBLE);
            //初始值给与
            tvNickname.setText(memberInfo.getMember().getNickname());
        } else {
            llayoutLogin.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.GONE);
            ivRightBack.setVisibility(View.GONE);
        }
        // A zero balance hides tvMoney, so a balance spent down to zero no longer shows.
        if (0 != memberInfo.getMemberBeenz()) {
            tvMoney.setVisibility(View.VISIBLE);
            // The pattern always prints two decimals and at least one integer digit, e.g. 12.5
            // becomes "12.50" and 0.5 becomes "0.50".
            DecimalFormat df  = new DecimalFormat("######0.00");
            tvMoney.setText("￥" + df.format(memberInfo.getMemberBeenz()));
        } else {
            tvMoney.setVisibility(View.GONE);
        }
    }

    /**
     * onResume always follows onRestart, so coming back from a stopped state fetches member info
     * twice.
     */
    @Override protected void onRestart() {
        super.onRestart();
        getHttpMemberInfo();
    }

    @Override protected void onResume() {
        super.onResume();
        getHttpMemberInfo();
    }

    @Override protected void setUpView() {
        super.setUpView();
        hideTitleBar();
    }

    @OnClick({
            R.id.tv_login, R.id.iv_message, R.id.iv_back, R.id.ll_iphone, R.id.rl_schedule,
            R.id.rl_wallet, R.id.rl_account_manager, R.id.rl_guide, R.id.rl_invite, R.id.rl_setup,
            R.id.tv_money, R.id.tv_register, R.id.iv_avatar
    }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(this, LoginByPhoneActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_message:
                // Signed-out users go to the phone login screen instead; the schedule, wallet and
                // account cases use the same pattern.
                if (state) {
                    startActivity(MessageListActivity.class);
                } else {
                    startActivity(LoginByPhoneActivity.class);
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.ll_iphone:
                // There is no else branch, so a tap does nothing when signed out; the 401 path
                // also hides this row.
                if (state) {
                    startActivityForResult(new Intent(this, SelfInfoActivity.class),
                            RESULT_PERSON_ACTIVITY);
                }
                break;
            case R.id.rl_schedule:
                if (state) {
                    startActivity(ItineraryListActivity.class);
                } else {
                    startActivity(LoginByPhoneActivity.class);
                }
                break;
            case R.id.rl_wallet:
                //我的钱包
                if (state) {
                    startActivity(new Intent(this, MyWalletActivity.class));
                } else {
                    startActivity(LoginByPhoneActivity.class);
                }
                break;
            case R.id.rl_account_manager:
                if (state) {
                    startActivity(new Intent(this, AccountManagerActivity.class));
                } else {
                    startActivity(LoginByPhoneActivity.class);
                }
                break;
            case R.id.rl_guide:
                startActivity(new Intent(this, userGuideActivity.class));
                break;
            case R.id.rl_invite:
                startActivity(UserShareBikeActivity.class);
                break;
            case R.id.rl_setup:
                Intent intent = new Intent(this, setUpActivity.class);
                intent.putExtra("state", state);
                startActivity(intent);
                break;
        }
    }

    /**
     * Any result Intent whose extra "result" equals 1 triggers a refetch. requestCode and
     * resultCode are not compared, and a null Intent is skipped.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //判断用户是否修改信息
        if (EmptyUtils.isNotEmpty(data)) {
            if (data.getExtras().getInt("result", 0) == 1) {
                getHttpMemberInfo();
            }
        }
    }

    /**
     * 获取账户信息
     */
    private void getHttpMemberInfo() {
        // Runs the request on the io scheduler and delivers it on the main thread, so both
        // callbacks can touch views.
        Api.getInstance()
                .getDefault()
                .getMemberCenter(Config.TOKEN, Api.getCacheControl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber(new SubscriberListener<HttpResult<MemberInfo>>() {
                    @Override public void onSuccess(HttpResult<MemberInfo> model) {
                        // The two checks are independent. A response that is neither OK nor 401
                        // changes nothing, and neither does onFailure, so the screen keeps its
                        // last state.
                        if (model.isOk()) {
                            state = true;
                            initData(model.getData());
                        }
                        //用户未登录,token过期
                        if (401 == model.getCode()) {
                            // Sets the signed-out look directly rather than through initData, also
                            // restoring the default avatar, showing "0h" and hiding the balance.
                            state = false;
                            llIphone.setVisibility(View.GONE);
                            ivAvatar.setImageResource(R.drawable.icon_default);
                            tvRightUse.setText("0h");
                            llayoutLogin.setVisibility(View.VISIBLE);
                            tvNickname.setVisibility(View.GONE);
                            ivRightBack.setVisibility(View.GONE);
                            tvMoney.setVisibility(View.GONE);
                        }
                    }

                    @Override public void onFailure(String msg) {
                    }
                }, this, false));
    }

    /**
     * 秒数转为小时数，保留一位小数，如 1.5h
     */
    public String getFriendlyTimeForSecond(int second) {
        // There are three ranges. Above one hour the value rounds to one decimal. From one minute
        // up to one hour inclusive it truncates to one decimal. Under a minute, including
        // negatives, it gives "0h".
        String retuStr = null;
        String key = "h";
        DecimalFormat df = new DecimalFormat("######0.0");
        if (second > 60 * 60) {
            // Integer division keeps whole hours and whole minutes; e.g. 5400 gives 1 + 0.5,
            // printed as "1.5h". DecimalFormat rounds half-even, so 4500 gives 1.25 and prints
            // "1.2h".
            double hour = second / 3600;
            int miniate = second % 3600 / 60 ;
            double m = miniate / 60.0;
            retuStr = df.format(hour + m) + key;
        } else if (second >= 60) {
            int miniate = second / 60;
            double v = miniate / 60.0;
            String s = String.valueOf(v);
            // Cuts the string one digit after the dot instead of rounding; e.g. 3000 is 50
            // minutes, so 0.8333… becomes "0.8h", and 3600 gives "1.0h".
            retuStr = s.substring(0, s.lastIndexOf(".") + 2) + key;
        } else {
            retuStr = "0" + key;
        }
        return retuStr;
    }
}
