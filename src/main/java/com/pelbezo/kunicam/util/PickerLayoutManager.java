/*
 * Horizontal picker list. After each layout pass and horizontal scroll, each child is scaled, and
 * optionally faded, by how far its centre is from the list's centre. When scrolling goes idle, the
 * child with the largest scaleY is reported to the listener as the centred item. Only horizontal
 * orientation scrolls, and smooth scrolls use a speed of 200 ms per inch.
 */
package com.pelbezo.kunicam.util;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public class PickerLayoutManager extends LinearLayoutManager {
    /**
     * Amount taken off the scale at the clamped distance: 1 at the centre, down to 1 − 0.66 =
     * 0.34.
     */
    private float minScale = 0.66f;
    /**
     * Fraction of half the width after which the distance stops growing, so items beyond it all
     * get the minimum scale.
     */
    private float falloffFactor = 0.9f;
    private boolean alphaEnabled = true;

    private OnCenterItemListener listener;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    class PickerSmoothScroller extends LinearSmoothScroller {

        PickerSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 200 / densityDpi ms per pixel is 200 ms per inch. This uses the default alignment,
            // not centring.
            return 200f / displayMetrics.densityDpi;
        }
    }

    public interface OnCenterItemListener {
        void onCenterItemSelected(View view);
    }

    public void setOnCenterItemListener(OnCenterItemListener listener) {
        this.listener = listener;
    }

    /**
     * Example with width 1000: middle is 500 and d1 is 450. A child centred at 725 has distance
     * 225, giving scale 1 − 0.66·225/450 = 0.67. A child centred at 1000 is clamped to 450, giving
     * 0.34. Alpha takes the same value when enabled.
     */
    private void scaleItemsByDistance() {
        float middle = getWidth() / 2f;
        float d0 = 0.f;
        float d1 = falloffFactor * middle;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // Decorated edges include item decorations, so the centre matches what is drawn.
            float cMiddle = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float distance = Math.min(d1, Math.abs(middle - cMiddle));

            float scale = (-1f * minScale) * distance / (d1 - d0) + 1f;

            child.setScaleX(scale);
            child.setScaleY(scale);

            if (alphaEnabled) {
                child.setAlpha(scale);
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleItemsByDistance();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // Runs only once the scroll is idle and a listener is set. With the strict less-than, ties
        // keep the earlier child.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            int centerItem = 0;
            float maxScaleY = 0.0f;

            for (int i = 0; i < getChildCount(); i++) {
                if (maxScaleY < getChildAt(i).getScaleY()) {
                    maxScaleY = getChildAt(i).getScaleY();
                    centerItem = i;
                }
            }

            listener.onCenterItemSelected(getChildAt(centerItem));
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Vertical orientation reports zero scroll and never rescales.
        if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            scaleItemsByDistance();
            return scrolled;
        }
        return 0;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new PickerSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
