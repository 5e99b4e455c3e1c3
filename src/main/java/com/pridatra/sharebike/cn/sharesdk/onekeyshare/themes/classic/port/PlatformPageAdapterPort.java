/*
 * Portrait grid adapter that puts 4 cells in a row, so 10 cells take three rows of 4, 4 and 2.
 */
package com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.port;

import com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells);
	}

	protected int getLineSize() {
		return 4;
	}

}
