/*
 * Keeps one fixed FbNativeAdView reference, set at construction.
 */
package galdevio.camera.com.adslib.nativead;

class FbNativeAdViewCapture  {
    final FbNativeAdView adView;

    FbNativeAdViewCapture(FbNativeAdView adView) {
        this.adView = adView;
    }

}
