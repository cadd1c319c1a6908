/*
 * Holds the listener through which ad helpers report load, failure, reward and close, each time
 * passing themselves. The listener stays null until setListener runs.
 */
package unnamed;

/**
 * Base of the ad helpers: holds the listener that hears of their ads.
 */
public class AdHelperBase {
    public interface AdHelperListener {
        void onAdLoaded(AdHelperBase adHelper);

        void onAdFailed(AdHelperBase adHelper);

        void onRewardEarned(AdHelperBase adHelper);

        void onAdClosed(AdHelperBase adHelper);
    }

    protected AdHelperListener listener;

    public void setListener(AdHelperListener listener) {
        this.listener = listener;
    }
}
