/*
 * A single-slider panel that adjusts whichever filter type setCurrentFilterInfo selects. Each
 * slider change first shows the value text through the base class, then applies the value to the
 * delegate's target for the current type. Stopping the drag hides the text. Child views are looked
 * up once and kept in a cache keyed by id.
 */
package com.pelbezo.kunicam.view.adjustcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;
import com.pelbezo.kunicam.view.NormalTwoLineSeekBar;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FilterParams;
import unnamed.FilterType;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

/**
 * 通用调整滤镜view
 */
public final class AdjustNormalFilterContainerView extends AdjustFilterContainerBaseView {
    /**
     * Stays FILTER_NONE until setCurrentFilterInfo runs, so slider changes before that call are
     * applied to FILTER_NONE.
     */
    private FilterType filterType = FilterType.FILTER_NONE;
    private HashMap viewCache;

    public AdjustNormalFilterContainerView(@NotNull Context context) {
        super(context);
        this.inflateView(R.layout.view_adjust_normal);
    }

    public AdjustNormalFilterContainerView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs, 0);
        this.inflateView(R.layout.view_adjust_normal);
    }

    protected void inflateView(int resid) {
        super.inflateView(resid);
    }

    public void onSeekChanged(@Nullable TwoLineSeekBar seekBar, float progress, float range) {
        super.onSeekChanged(seekBar, progress, range);
        this.applyFilterValue(this.filterType, progress);
    }

    // Looks up child views by id and caches them
    public View findChildView(int resid){
        if (viewCache == null){
            viewCache = new HashMap();
        }
        // Ids are boxed into Integer keys; a lookup that found nothing stores null and is searched
        // again on the next call.
        View view = (View)viewCache.get(resid);
        if (view == null){
            view = this.findViewById(resid);
            viewCache.put(resid, view);
        }
        return view;
    }
    public void onSeekStop(@Nullable TwoLineSeekBar seekBar, float progress, float range) {
        super.onSeekStop(seekBar, progress, range);
    }

    /**
     * 设置滤镜信息
     */
    public final void setCurrentFilterInfo(@NotNull FilterType filtertype) {
        this.filterType = filtertype;
        NormalTwoLineSeekBar filterSeekBar = (NormalTwoLineSeekBar) this.findChildView(R.id.filterSeekBar);
        // Registering here routes the slider's events to this panel's onSeekChanged and
        // onSeekStop.
        filterSeekBar.setOnSeekChangeListenerNew(this);
        FilterParams params = this.getFilterParams(filtertype);
        if (params != null) {
            // The slider is reset and given the type's min, max, default and step, and only then
            // set to the stored current value.
            filterSeekBar.reset();
            filterSeekBar.setValueRange(params.minValue, params.maxValue, params.defaultValue, params.step);
            filterSeekBar.setValue(params.value);
        }

    }
}
