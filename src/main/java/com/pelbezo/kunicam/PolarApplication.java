/*
 * Keeps the application context in a static field once the base setup has run, and hands out the
 * one application instance cast to this type.
 */
package com.pelbezo.kunicam;

import android.content.Context;

import galdevio.camera.com.commonlib.BaseApplication;

/**
 * The app's Application: keeps the application context where code without one can reach it.
 */
public class PolarApplication extends BaseApplication {
    public static Context context;

    public static PolarApplication getInstance() {
        return (PolarApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
