package com.pelbezo.kunicam.activity;

import android.content.Intent;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

class splashScreenActivity$1 implements Runnable        {
    final splashScreenActivity activity;

    /**
     * Opens MainActivity and finishes the splash so Back does not return to it. The splash fades
     * out using alpha_hide.
     */
    public void run(){
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
        activity.finish();
        activity.overridePendingTransition(0, R.anim.alpha_hide);
    }

    splashScreenActivity$1(final splashScreenActivity activity){
        super();
        this.activity = activity ;
    }
}
