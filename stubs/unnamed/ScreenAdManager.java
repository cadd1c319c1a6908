/*
 * Both checks always return false and every other method is empty.
 */
package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad network's full-screen ads: there is no screen ad here.
 */
public class ScreenAdManager {
    private static ScreenAdManager instance;

    public static ScreenAdManager getInstance() {
        if (instance == null) {
            instance = new ScreenAdManager();
        }
        return instance;
    }

    public void setCallback(ScreenAdListener callback) {
    }

    public boolean hasScreenAd(Context context) {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public void loadScreenAd() {
    }

    public void tryShowScreenAd(Context context) {
    }
}
