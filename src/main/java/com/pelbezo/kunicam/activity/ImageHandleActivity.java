/*
 * Runs the editor. It shows the shared picture from ImageHolder and acts as the adjust panel's
 * FilterDelegate, handing the panel the shared GroupFilter, the photo view to redraw and the value
 * text. Each of three buttons switches the panel to one adjustment. The values live in the shared
 * filter, so they survive switching between adjustments.
 */
package com.pelbezo.kunicam.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbezo.kunicam.view.adjustcontainer.AdjustNormalFilterContainerView;
import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

import unnamed.FilterDelegate;
import unnamed.FilterType;
import unnamed.GroupFilter;
import unnamed.ImageHolder;

/**
 * The editor: shows the picked image and redraws it as its adjustments change.
 */
public class ImageHandleActivity extends BaseActivity implements FilterDelegate {
    private ImageView photoView;
    private TextView valueText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_handle);
        photoView = findViewById(R.id.photoview);
        valueText = findViewById(R.id.valuetextview);
        // A filter is made with default values only when none is shared yet. An existing filter
        // keeps the values it already has.
        if (ImageHolder.groupFilter == null) {
            ImageHolder.groupFilter = new GroupFilter();
        }
        // The unfiltered picture shows until the first adjustment redraws it.
        photoView.setImageBitmap(ImageHolder.image);

        final AdjustNormalFilterContainerView adjustPanel = findViewById(R.id.adjustpanel);
        adjustPanel.setFilterDelegate(this);
        int[] buttonIds = {R.id.brightnessbutton, R.id.contrastbutton, R.id.saturationbutton};
        FilterType[] filterTypes = {FilterType.BRIGHTNESS, FilterType.CONTRAST, FilterType.SATURATION};
        // The two arrays pair by index: button i selects filterTypes[i].
        for (int i = 0; i < buttonIds.length; i++) {
            final FilterType filterType = filterTypes[i];
            findViewById(buttonIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adjustPanel.setCurrentFilterInfo(filterType);
                }
            });
        }
    }

    @Override
    public GroupFilter getFilterManager() {
        return ImageHolder.groupFilter;
    }

    @Override
    public ImageView getPrimaryTarget() {
        return photoView;
    }

    @Override
    public ImageView getSecondaryTarget() {
        // No second view shows the filter on this screen.
        return null;
    }

    @Override
    public void showValueText(String text, boolean show) {
        valueText.setText(text);
        // When show is false the text is hidden with GONE, so it also gives up its space in the
        // layout.
        valueText.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
