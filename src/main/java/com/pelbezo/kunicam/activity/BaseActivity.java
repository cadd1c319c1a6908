/*
 * Base of the app's screens: launchIntent just starts the given intent as a new activity.
 */
package com.pelbezo.kunicam.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public void launchIntent(Intent intent) {
        startActivity(intent);
    }
}
