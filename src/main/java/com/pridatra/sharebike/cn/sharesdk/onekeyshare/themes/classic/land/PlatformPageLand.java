/*
 * Landscape variant of the classic platform page. It asks for landscape orientation before the
 * parent's onCreate runs, and it supplies a landscape adapter whenever the parent requests one for
 * a parameter list.
 */
package com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.land;

import com.pridatra.sharebike.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// The request is placed ahead of super.onCreate, so orientation is requested before
		// anything the parent sets up.
		requestLandscapeOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> paramList) {
		return new PlatformPageAdapterLand(this, paramList);
	}

}
