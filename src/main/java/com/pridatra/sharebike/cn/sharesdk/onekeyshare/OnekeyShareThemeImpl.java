package com.pridatra.sharebike.cn.sharesdk.onekeyshare;

import android.app.Activity;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * What the share page shares: its activity, title and text, the customer logos listed beside the
 * platforms, and the callback that adjusts the parameters for each platform.
 */
public class OnekeyShareThemeImpl {
    public final Activity activity;
    public final ArrayList<CustomerLogo> customerLogos = new ArrayList<>();
    private final String title;
    private final String text;
    private ShareContentCustomizeCallback customizeCallback;

    public OnekeyShareThemeImpl(Activity activity, String title, String text) {
        this.activity = activity;
        this.title = title;
        this.text = text;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void addCustomerLogo(CustomerLogo logo) {
        customerLogos.add(logo);
    }

    /** Applies the customize callback to the parameters, then shares them on the platform. */
    public void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.share(params);
    }
}
