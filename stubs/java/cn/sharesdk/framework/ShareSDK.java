/* Stand-in for ShareSDK: the platforms that the share page lists. */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.Arrays;

public class ShareSDK {
    private static final ArrayList<Platform> PLATFORMS = new ArrayList<>(Arrays.asList(
            new Platform("Wechat"), new Platform("WechatMoments"), new Platform("QQ"), new Platform("SinaWeibo")));

    public static ArrayList<Platform> getPlatformList() {
        return PLATFORMS;
    }
}
