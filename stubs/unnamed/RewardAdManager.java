package unnamed;

/**
 * Stand-in for the ad network's rewarded video: no network, so no ad is ever preloaded; showing
 * one grants its reward to the listener at once.
 */
public class RewardAdManager extends AdHelperBase {
    private static RewardAdManager instance;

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
        return false;
    }

    public void requestReward() {
        showReward();
    }

    public void showReward() {
        if (listener != null) {
            listener.onRewardEarned(this);
        }
    }
}
