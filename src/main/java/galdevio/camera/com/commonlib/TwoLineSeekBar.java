/*
 * Draws and drives a horizontal seek bar. setValueRange sets the bounds, the default and the step.
 * Every value, whether set in code or by touch, passes through snap, which clamps it to the bounds
 * and rounds it to the step. xOf and valueAt map between value and x over a track inset by half a
 * thumb at each end. Touch reports start on press, a change only when the snapped value really
 * differs, and stop on release or cancel.
 */
package galdevio.camera.com.commonlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DisplayUtils;

/**
 * A horizontal seek bar: a base line, a line from the default value to the thumb, and the thumb.
 * Touch moves the value, snapped to the step, and reports start, change and stop.
 */
public class TwoLineSeekBar extends View {
    public interface OnSeekChangeListener {
        void onSeekStart(TwoLineSeekBar seekBar);

        void onSeekChanged(TwoLineSeekBar seekBar, float progress, float range);

        void onSeekStop(TwoLineSeekBar seekBar, float progress, float range);
    }

    private final Paint baseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0f, maxValue = 1f, defaultValue = 0f, step = 0f, value = 0f;
    private int thumbSize;
    private Bitmap thumbBmp;
    private OnSeekChangeListener listener;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes start in dp and are converted to pixels here; setThumbSize and setLineWidth take
        // pixels.
        thumbSize = dipToPx(16f);
        setLineWidth(dipToPx(2f));
        setBaseLineColor("#888888");
        setLineColor("#ffffff");
    }

    public int dipToPx(float dip) {
        return DisplayUtils.dipToPx(getContext(), dip);
    }

    /**
     * Sets the bounds, the default and the step (0 for none); the value goes to the default.
     */
    public void setValueRange(float min, float max, float defaultValue, float step) {
        this.minValue = min;
        this.maxValue = max;
        this.defaultValue = defaultValue;
        this.step = step;
        setValue(defaultValue);
    }

    public void setValue(float value) {
        // Snaps with the current bounds, so setValueRange must come first. Until then the bounds
        // are 0 to 1 with no step.
        this.value = snap(value);
        invalidate();
    }

    public void reset() {
        setValue(defaultValue);
    }

    public void setOnSeekChangeListenerNew(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
        invalidate();
    }

    public void setLineWidth(float width) {
        baseLinePaint.setStrokeWidth(width);
        linePaint.setStrokeWidth(width);
    }

    public void setThumbBmp(Bitmap thumbBmp) {
        this.thumbBmp = thumbBmp;
    }

    public void setBaseLineColor(String color) {
        baseLinePaint.setColor(Color.parseColor(color));
    }

    public void setLineColor(String color) {
        linePaint.setColor(Color.parseColor(color));
    }

    private float snap(float v) {
        // Rounding to a step can overshoot the top, so the outer min clamps it again. Example with
        // min 0, max 1 and step 0.4: a value of 1 rounds to 3 steps, which is 1.2, and is brought
        // back to 1.
        v = Math.max(minValue, Math.min(maxValue, v));
        if (step > 0f) {
            v = Math.min(maxValue, minValue + Math.round((v - minValue) / step) * step);
        }
        return v;
    }

    private float trackWidth() {
        // Thumb centres run from thumbSize/2 to width - thumbSize/2, so the track is one thumb
        // shorter than the view.
        return getWidth() - thumbSize;
    }

    private float xOf(float v) {
        float range = maxValue - minValue;
        // A zero range puts every value at the left end instead of dividing by zero. Example with
        // width 216, thumb 16 and range -0.5 to 0.5: the value 0 sits at 8 + 0.5 * 200 = 108.
        return thumbSize / 2f + (range > 0f ? (v - minValue) / range * trackWidth() : 0f);
    }

    private float valueAt(float x) {
        // The inverse of xOf. An x outside the track gives a value past the bounds, which snap
        // then clamps. Before layout, when the width is at most one thumb, it gives min.
        return trackWidth() > 0f ? minValue + (x - thumbSize / 2f) / trackWidth() * (maxValue - minValue) : minValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = xOf(value);
        canvas.drawLine(thumbSize / 2f, y, getWidth() - thumbSize / 2f, y, baseLinePaint);
        // The bright line runs from the default to the thumb, so it grows in either direction away
        // from the default.
        canvas.drawLine(xOf(defaultValue), y, x, y, linePaint);
        float r = thumbSize / 2f;
        if (thumbBmp != null) {
            canvas.drawBitmap(thumbBmp, null, new RectF(x - r, y - r, x + r, y + r), null);
        } else {
            canvas.drawCircle(x, y, r, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onSeekStart(this);
                }
                // A press moves the thumb too.
            case MotionEvent.ACTION_MOVE:
                float newValue = snap(valueAt(event.getX()));
                // The exact float comparison works because both sides went through snap, so moves
                // that stay within one step fire nothing.
                if (newValue != value) {
                    value = newValue;
                    invalidate();
                    if (listener != null) {
                        listener.onSeekChanged(this, value, maxValue - minValue);
                    }
                }
                // Returning true makes this view receive the later move and up events of the
                // gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onSeekStop(this, value, maxValue - minValue);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
