/*
 * Landscape grid adapter that puts 6 cells in a row, so 10 cells fill one full row of 6 and a
 * second row of 4.
 */
package com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.land;

import com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells);
	}

	protected int getLineSize() {
		return 6;
	}

}
