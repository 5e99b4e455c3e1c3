/*
 * Fills the activity's gv_platforms grid. onCreate joins every ShareSDK platform with the theme's
 * customer logos into one cell list, and the subclass's newAdapter wraps that list. The grid's
 * column count comes from the adapter's row size. Taps come back through performClick, which runs
 * a logo's listener or shares on the platform through the theme.
 */
package com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.GridView;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.CustomerLogo;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Lists the platforms and the customer logos in the activity's gv_platforms grid.
 */
public abstract class PlatformPage {
    protected final OnekeyShareThemeImpl impl;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public void onCreate() {
        // Platforms come first and logos after, so logos fill the last cells.
        ArrayList<Object> cells = new ArrayList<Object>(ShareSDK.getPlatformList());
        cells.addAll(impl.customerLogos);
        PlatformPageAdapter adapter = newAdapter(cells);
        GridView grid = (GridView) impl.activity.findViewById(R.id.gv_platforms);
        // Columns follow getLineSize, for example 4 for the portrait adapter and 6 for landscape.
        grid.setNumColumns(adapter.getLineSize());
        grid.setAdapter(adapter);
    }

    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);

    protected void requestPortraitOrientation() {
        impl.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void requestLandscapeOrientation() {
        impl.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** A logo runs its listener; a platform is shared on. */
    void performClick(Object cell, View view) {
        if (cell instanceof CustomerLogo) {
            ((CustomerLogo) cell).listener.onClick(view);
        } else {
            impl.share((Platform) cell);
        }
    }
}
