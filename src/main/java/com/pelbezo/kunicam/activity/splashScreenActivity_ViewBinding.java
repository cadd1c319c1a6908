/*
 * Binds the two splash views. The constructor finds each required view by id in source and assigns
 * it to the target's field; unbind clears those fields and the target.
 */
package com.pelbezo.kunicam.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

public class splashScreenActivity_ViewBinding<T extends splashScreenActivity> implements Unbinder {
    protected T target;

    @UiThread
    public splashScreenActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has the wrong type, instead of
        // leaving the field null.
        target.logoimageview = Utils.findRequiredViewAsType(source, R.id.logoimageview, "field 'logoimageview'", ImageView.class);
        target.splashtextview = Utils.findRequiredViewAsType(source, R.id.splashtextview, "field 'splashtextview'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.logoimageview = null;
        target.splashtextview = null;

        this.target = null;
    }
}
