/*
 * Hears a native ad view's load (with error text, null on success), its show and its click.
 */
package unnamed;

import galdevio.camera.com.adslib.nativead.NativeAdView;

public interface NativeAdListener {
    void onAdLoaded(String error, NativeAdView view);

    void onAdShown(NativeAdView view);

    void onAdClicked(NativeAdView view);
}
