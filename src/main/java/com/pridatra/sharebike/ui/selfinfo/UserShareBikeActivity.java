/*
 * Opens the share page for inviting friends, using the app name and a fixed invitation text.
 * setUpView builds the share theme with these and adds a callback that rewrites the text for one
 * platform. It also adds a copy entry that puts the same text on the clipboard. Last, it picks the
 * landscape or portrait page from the current orientation and calls that page's onCreate to show
 * it.
 */
package com.pridatra.sharebike.ui.selfinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Configuration;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.CustomerLogo;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.land.PlatformPageLand;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.port.PlatformPagePort;
import com.pridatra.sharebike.ui.base.BaseActivity;

import cn.sharesdk.framework.Platform;

/**
 * Invites friends through the share page, portrait or landscape as the screen is held.
 */
public class UserShareBikeActivity extends BaseActivity {
    /**
     * One text serves as both the shared message and the copied one, so changing it changes both.
     */
    private static final String SHARE_TEXT = "扫码即骑，随骑随停，快来和我一起骑共享单车吧！";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_user_share_bike;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        OnekeyShareThemeImpl impl = new OnekeyShareThemeImpl(this, getString(R.string.app_name), SHARE_TEXT);
        impl.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Weibo shows no title, so the app's name goes into its text.
                if ("SinaWeibo".equals(platform.getName())) {
                    // The title is put before the text with a full-width colon, so title "A" and
                    // text "B" become "A：B".
                    paramsToShare.setText(paramsToShare.getTitle() + "：" + paramsToShare.getText());
                }
            }
        });
        CustomerLogo copy = new CustomerLogo();
        copy.label = "复制";
        copy.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), SHARE_TEXT));
                ToastUtils.showShort("已复制");
            }
        };
        impl.addCustomerLogo(copy);
        // The orientation is read once here, so the page kind matches how the device was held when
        // this screen was set up.
        PlatformPage page = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? new PlatformPageLand(impl) : new PlatformPagePort(impl);
        page.onCreate();
    }
}
