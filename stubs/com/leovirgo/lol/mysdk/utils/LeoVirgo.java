/*
 * Start-up here is an empty call and the activity goes unused.
 */
package com.leovirgo.lol.mysdk.utils;

import android.app.Activity;

/**
 * Stand-in for the outside ad SDK's start-up: there is no ad network here, so it has nothing to start.
 */
public class LeoVirgo {

    public static void init(Activity activity) {
    }
}
