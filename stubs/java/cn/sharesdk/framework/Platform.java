/* Stand-in for ShareSDK's Platform: a share target that takes the parameters and logs the share. */
package cn.sharesdk.framework;

import android.util.Log;

public class Platform {
    private final String name;
    private ShareParams lastShared;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * This stub only keeps the parameters for getLastShared and logs their text, whereas
     * ShareSDK's Platform passes them on to the platform for sharing.
     */
    public void share(ShareParams params) {
        lastShared = params;
        Log.i("ShareSDK", name + " shares: " + params.getText());
    }

    public ShareParams getLastShared() {
        return lastShared;
    }

    public static class ShareParams {
        private String title;
        private String text;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
