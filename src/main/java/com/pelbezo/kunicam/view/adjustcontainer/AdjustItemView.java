/*
 * A ConstraintLayout row with a title, a subtitle and a NormalTwoLineSeekBar, inflated from one
 * layout and exposed as public fields for callers to wire up. The attribute-set constructor also
 * fills both texts from the aiv* attributes. The context-only constructor leaves the texts as the
 * layout defines them.
 */
package com.pelbezo.kunicam.view.adjustcontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;
import com.pelbezo.kunicam.view.NormalTwoLineSeekBar;

public class AdjustItemView extends ConstraintLayout {

    public TextView titleView;
    public TextView subtitleView;
    public NormalTwoLineSeekBar seekBar;

    public AdjustItemView(Context context) {
        super(context);
        bindViews();
    }

    public AdjustItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AdjustItemView);
        int textId = typedArray.getResourceId(R.styleable.AdjustItemView_aivTitleRes, 0);
        String text = typedArray.getString(R.styleable.AdjustItemView_aivTitle);

        int subTextId = typedArray.getResourceId(R.styleable.AdjustItemView_aivSubtitleRes, 0);
        String subText = typedArray.getString(R.styleable.AdjustItemView_aivSubtitle);
        typedArray.recycle();

        // For each text a resource id wins over a literal string; when neither is given, the
        // layout's own text is left untouched.
        if (subTextId > 0) {
            this.subtitleView.setText(subTextId);
        } else if (subText != null) {
            this.subtitleView.setText(subText);
        }

        if (textId > 0) {
            titleView.setText(textId);
        } else if (text != null) {
            titleView.setText(text);
        }
    }

    /**
     * Must run before applyAttributes, which writes into the views found here; any id missing from
     * the layout leaves its field null.
     */
    protected void bindViews() {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_adjust_item, this, true);
        titleView = findViewById(R.id.adjusttextview);
        subtitleView = findViewById(R.id.adjusttextview2);
        seekBar = findViewById(R.id.adjustSeekBar);
    }
}
