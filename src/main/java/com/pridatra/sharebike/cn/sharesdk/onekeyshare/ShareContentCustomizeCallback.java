/*
 * One callback that receives a Platform together with its Platform.ShareParams object.
 */
package com.pridatra.sharebike.cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** 回调用于处理根据不同平台自定义自己的分享参数 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
