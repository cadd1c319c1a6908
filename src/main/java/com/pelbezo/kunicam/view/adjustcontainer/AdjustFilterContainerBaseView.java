/*
 * A ConstraintLayout base for filter adjustment panels that listens to TwoLineSeekBar events and
 * forwards them to an optional FilterDelegate. Until setFilterDelegate is called, every forwarding
 * method does nothing and getFilterParams returns a fresh FilterParams. Subclasses inflate their
 * layout, look up the params for a FilterType and push values through applyFilterValue. The base
 * class shows a formatted value text while the slider is dragged and hides it when the drag stops.
 */
package com.pelbezo.kunicam.view.adjustcontainer;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import java.text.DecimalFormat;

import unnamed.FilterDelegate;
import unnamed.FilterParams;
import unnamed.FilterType;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

public class AdjustFilterContainerBaseView extends ConstraintLayout implements TwoLineSeekBar.OnSeekChangeListener {
    protected FilterDelegate filterDelegate = null;
    public AdjustFilterContainerBaseView(Context context) {
        super(context);
    }

    public AdjustFilterContainerBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustFilterContainerBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Never returns null: a missing delegate and a filter type with no params both yield a default
     * FilterParams.
     */
    protected FilterParams getFilterParams(FilterType filtertype){
        if (filterDelegate!= null){
            FilterParams filterParams = filterDelegate.getFilterManager().getFilterParams(filtertype);
            if (filterParams!=null){
                return filterParams;
            }
        }
        return new FilterParams();
    }

    public void onDelegateChanged(){

    }

    protected void inflateView(int layout) {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layout, this, true);
    }

    protected void applyFilterValue( FilterType filterID, float value){
        if (this.filterDelegate!= null){
            // The primary target takes precedence; the secondary target is used only when the
            // primary is null, and with neither target the value is dropped.
            if (this.filterDelegate.getPrimaryTarget()!= null){
                this.filterDelegate.getFilterManager().applyFilterValue(value, filterID, this.filterDelegate.getPrimaryTarget());
            } else {
                if (this.filterDelegate.getSecondaryTarget() != null){
                    this.filterDelegate.getFilterManager().applyFilterValue(value, filterID, this.filterDelegate.getSecondaryTarget());
                }
            }
        }
    }

    protected void notifyFilterText(String text, boolean show){
        if (this.filterDelegate!= null){
            this.filterDelegate.showValueText(text, show);
        }
    }

    @Override
    public void onSeekStart(TwoLineSeekBar seekBar) {

    }

    @Override
    public void onSeekChanged(TwoLineSeekBar seekBar, float progress, float range) {
        // Two decimals and at least one integer digit are always shown, so 0.5 becomes "0.50" and
        // 3.14159 becomes "3.14".
        String newText = new DecimalFormat("##0.00").format(progress);
        this.notifyFilterText(newText, true);
    }

    @Override
    public void onSeekStop(TwoLineSeekBar seekBar, float progress, float range) {
        this.notifyFilterText("", false);
    }

    public void setFilterDelegate(FilterDelegate delegate){
        this.filterDelegate = delegate;
        // The hook runs after the field is assigned, so overrides can read the new delegate.
        this.onDelegateChanged();
    }
}
