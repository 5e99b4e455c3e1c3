/*
 * Portrait variant of the classic platform page. It asks for portrait orientation before the
 * parent's onCreate runs, and it supplies a portrait adapter whenever the parent requests one for
 * a parameter list.
 */
package com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.port;

import com.pridatra.sharebike.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// The request is placed ahead of super.onCreate, so orientation is requested before
		// anything the parent sets up.
		requestPortraitOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> paramList) {
		return new PlatformPageAdapterPort(this, paramList);
	}

}
