/*
 * Keeps its state in PrefsUtil, with the flag and the price stored as strings and the unlock times
 * as longs.
 */
package unnamed;

import android.content.Context;

/**
 * What is bought or unlocked: "alllock" (everything), its price, and the time a filter was
 * unlocked by watching a video.
 */
public final class UnlockManager {

    public static boolean isAllLocked(Context context) {
        // Anything other than true in any letter case, a missing key included, reads as false.
        return Boolean.parseBoolean(PrefsUtil.getString(context, "alllock", "false"));
    }

    public static void setAllLocked(Context context, boolean bought) {
        PrefsUtil.putString(context, "alllock", String.valueOf(bought));
    }

    public static String getUnlockPrice(Context context, String defaultPrice) {
        return PrefsUtil.getString(context, "alllock_price", defaultPrice);
    }

    public static void setUnlockPrice(Context context, String price) {
        PrefsUtil.putString(context, "alllock_price", price);
    }

    public static void saveFilterUnlockTime(Context context, String name) {
        // Keyed by unlocktime_ plus the name, so each filter name keeps only its latest unlock
        // time in milliseconds.
        PrefsUtil.putLong(context, "unlocktime_" + name, System.currentTimeMillis());
    }
}
