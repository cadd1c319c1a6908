/*
 * Callbacks of a full-screen ad: load, failure, impression, dismissal and click.
 */
package unnamed;

public interface ScreenAdListener {
    void onAdLoaded();

    void onAdFailed();

    void onAdImpression();

    void onAdDismissed();

    void onAdClicked();
}
