/*
 * Banner setup is an empty call in this stub.
 */
package com.leovirgo.lol.mysdk.google;

import android.app.Activity;

/**
 * Stand-in for the outside banner ad SDK: there is no ad network here, so no banner is set up.
 */
public class AdBanner {

    public static void setupDataBannerAdmob(Activity activity) {
    }
}
