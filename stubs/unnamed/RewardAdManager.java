/*
 * requestReward readies an ad at once; showReward grants it once, otherwise reports failure, and
 * needs a listener.
 */
package unnamed;

/**
 * Stand-in for the ad network's rewarded video: no network, so a requested ad loads at once;
 * showing a loaded ad grants its reward to the listener, showing none fails.
 */
public class RewardAdManager extends AdHelperBase {
    private static RewardAdManager instance;
    private boolean adReady = false;

    public static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    public boolean shouldShowReward() {
        return true;
    }

    public boolean isAdReady() {
        return adReady;
    }

    public void requestReward() {
        adReady = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void showReward() {
        if (listener == null) {
            return;
        }
        if (adReady) {
            adReady = false;
            listener.onRewardEarned(this);
        } else {
            listener.onAdFailed(this);
        }
    }
}
