package com.pelbezo.kunicam.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

import unnamed.BindingUtils;

public class splashScreenActivity_ViewBinding<T extends splashScreenActivity> implements Unbinder {
    protected T target;

    @UiThread
    public splashScreenActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.logoimageview = BindingUtils.findRequiredViewAsType(source, R.id.logoimageview, "field 'logoimageview'", ImageView.class);
        target.splashtextview = BindingUtils.findRequiredViewAsType(source, R.id.splashtextview, "field 'splashtextview'", TextView.class);
    }

}
