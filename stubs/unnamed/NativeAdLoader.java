/*
 * load makes an FbNativeAdView, calls onAdReady and passes it to the listener's onAdShown; preload
 * is empty.
 */
package unnamed;

import android.content.Context;

import galdevio.camera.com.adslib.nativead.FbNativeAdView;

/**
 * Stand-in for the ad network's native ads: no network; each load yields the placeholder
 * FbNativeAdView, ready at once, and shows it.
 */
public class NativeAdLoader {
    private static NativeAdLoader instance;
    private NativeAdListener listener;

    public static NativeAdLoader getInstance() {
        if (instance == null) {
            instance = new NativeAdLoader();
        }
        return instance;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void preload(Context context) {
    }

    public void load(Context context) {
        FbNativeAdView adView = new FbNativeAdView(context, null);
        adView.setAdListener(listener);
        adView.onAdReady();
        if (listener != null) {
            listener.onAdShown(adView);
        }
    }
}
