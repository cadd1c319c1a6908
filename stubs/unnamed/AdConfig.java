/*
 * fetchRemoteConfig does nothing in this stub.
 */
package unnamed;

import android.app.Activity;

/**
 * Stand-in for the outside remote-config service: no network, so there is nothing to fetch.
 */
public class AdConfig {
    private static AdConfig instance;

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    public void fetchRemoteConfig(Activity activity) {
    }
}
