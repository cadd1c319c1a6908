/*
 * A TwoLineSeekBar with a fixed look, set once in the XML constructor: thumb and line sizes from
 * dipToPx, a drawable thumb bitmap and fixed colors for the base line and the active line.
 */
package com.pelbezo.kunicam.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

public class NormalTwoLineSeekBar extends TwoLineSeekBar {

    public NormalTwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThumbSize(dipToPx(12.0f));
        setLineWidth(dipToPx(1.7f));
        setThumbBmp(BitmapFactory.decodeResource(getResources(), R.drawable.icon_seekbar_thumb));
        setBaseLineColor("#eeeeee");
        setLineColor("#ff6347");
    }
}
