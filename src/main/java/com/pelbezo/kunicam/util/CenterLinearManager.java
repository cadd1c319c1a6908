/*
 * Layout manager whose smooth scroll puts the target item in the centre of the RecyclerView
 * instead of just bringing it into view. Each smoothScrollToPosition call builds a new
 * CenterSmoothScroller. That scroller overrides the distance calculation to align centres and sets
 * the speed to 150 ms per inch of screen.
 */
package com.pelbezo.kunicam.util;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

/**
 * 图标中心化布局管理
 */
public class CenterLinearManager extends LinearLayoutManager {
    //构造方法 三连
    public CenterLinearManager(Context context) {
        super(context);
    }

    public CenterLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLinearManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made per call because a SmoothScroller is used for one scroll only.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }

    /**
     * The centring distance is box centre minus view centre. For example, with a box of 0..1000
     * and a view of 100..300, the result is 500 − 200 = 300 px, which moves the view's centre to
     * 500. Integer division truncates odd sizes by half a pixel.
     */
    static class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates unchanged to LinearSmoothScroller.
            return super.computeScrollVectorForPosition(targetPosition);
        }
        //当一个childView显示在RecyclerView时，决定它应该移动多少距离(px)。
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            //boxStart：父布局的起始，对于垂直方向的LinearLayoutManager就是父布局的顶端
            //boxEnd：父布局的末尾，就是父布局的底部
            //让view的中心与父布局的中心对齐
            return (boxEnd - boxStart)/2+boxStart-((viewEnd-viewStart)/2+viewStart);
        }

        /**
         * 150 / densityDpi milliseconds per pixel is 150 ms per inch. At 480 dpi that is 0.3125 ms
         * per pixel.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //返回的是移动1像素所需要的时间。
            return 150f / displayMetrics.densityDpi;//返回滑动一个pixel需要多少毫秒
        }

    }

}
