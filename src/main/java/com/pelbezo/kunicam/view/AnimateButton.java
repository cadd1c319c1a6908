/*
 * A FrameLayout that inflates a layout holding one image child and styles that image from XML
 * attributes. Both constructors inflate first, so imageView exists before anything else touches
 * it. Only the attribute-set constructor reads abImage and abPadding, so a button built in code
 * shows no image until one is set. The selected state is copied onto the image so that a selector
 * drawable on it can react.
 */
package com.pelbezo.kunicam.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

public class AnimateButton extends FrameLayout {

    private ImageView imageView;
    public AnimateButton(Context context) {
        super(context);
        inflateView(R.layout.view_animate_button);
    }

    public AnimateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(R.layout.view_animate_button);
        applyAttributes(attrs);
    }


    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AnimateButton);
        int bitmapId = typedArray.getResourceId(R.styleable.AnimateButton_abImage, 0);
        // getDimension returns pixels, which the cast truncates, so 8.6px becomes 8; the default 0
        // leaves the image without padding.
        int paddingDimension = ((int) typedArray.getDimension(R.styleable.AnimateButton_abPadding, 0f));
        typedArray.recycle();

        imageView.setImageResource(bitmapId);
        imageView.setPadding(paddingDimension, paddingDimension, paddingDimension, paddingDimension);
    }


    protected void inflateView(int layout) {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layout, this, true);
        imageView = findViewById(R.id.imageview);
    }

    @Override
    public void setSelected(boolean selected) {
        imageView.setSelected(selected);
        super.setSelected(selected);
    }
}
