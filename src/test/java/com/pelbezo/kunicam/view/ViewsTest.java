/*
 * Builds the custom views from hand-made attribute sets and checks what each makes of them. For
 * ImageTextButton that is its text, colour, size, padding and image, and a ViewBinding that
 * unbinds only once. It also covers AnimateButton's padding and selection, AdjustItemView's choice
 * of title, and NormalTwoLineSeekBar's mapping of touch positions onto a stepped, clamped range
 * with start, change and stop events.
 */
package com.pelbezo.kunicam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static com.pelbezo.kunicam.activity.ImageHandleActivityTest.touch;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.pelbezo.kunicam.view.adjustcontainer.AdjustItemView;
import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DisplayUtils;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "xhdpi")
    public void imageTextButtonTakesItsAttributesAndUnbindsOnce() {
        ImageTextButton both = new ImageTextButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itbImage, "@drawable/logo")
                .addAttribute(R.attr.itbPadding, "4")
                .addAttribute(R.attr.itbText, "Literal")
                .addAttribute(R.attr.itbTextRes, "@string/app_name")
                .addAttribute(R.attr.itbTextColor, "#ff0000")
                .addAttribute(R.attr.itbTextSize, "10sp")
                .build());
        // With both itbText and itbTextRes set, the literal wins; AdjustItemView below does the
        // opposite.
        assertEquals("Literal", both.getTextView().getText().toString());
        assertEquals(Color.RED, both.getTextView().getCurrentTextColor());
        // xhdpi means a density of 2, so 10sp becomes 20 px at the default font scale.
        assertEquals(20f, both.getTextView().getTextSize(), 0.01f);
        // A bare "4" is read as dp, not pixels, since the expected value is the dp conversion.
        assertEquals(DisplayUtils.dipToPx(context, 4f), both.getImageView().getPaddingLeft());
        assertNotNull(both.getImageView().getDrawable());

        ImageTextButton resourceOnly = new ImageTextButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itbTextRes, "@string/app_name").build());
        assertEquals(context.getString(R.string.app_name), resourceOnly.getTextView().getText().toString());
        assertEquals(Color.BLACK, resourceOnly.getTextView().getCurrentTextColor());
        // Without colour or size attributes, the text is black and 24 px at this density.
        assertEquals(24f, resourceOnly.getTextView().getTextSize(), 0.01f);

        ImageTextButton_ViewBinding<ImageTextButton> binding = new ImageTextButton_ViewBinding<>(both, both);
        binding.unbind();
        assertNull(both.getTextView());
        // The first unbind clears the bound views, and a second call must throw rather than pass
        // silently.
        assertThrows(IllegalStateException.class, binding::unbind);
    }

    @Test
    public void animateButtonPassesItsSelectionToItsImage() {
        AnimateButton button = new AnimateButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.abImage, "@drawable/logo")
                .addAttribute(R.attr.abPadding, "5px")
                .build());
        ImageView image = button.findViewById(R.id.imageview);
        assertNotNull(image.getDrawable());
        // An explicit px unit is taken as is, with no density scaling.
        assertEquals(5, image.getPaddingTop());
        // Selection has to reach the inner image, both on and off.
        button.setSelected(true);
        assertTrue(image.isSelected());
        button.setSelected(false);
        assertFalse(image.isSelected());
    }

    @Test
    public void adjustItemViewPrefersTheResourceOverTheLiteral() {
        AdjustItemView item = new AdjustItemView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aivTitleRes, "@string/app_name")
                .addAttribute(R.attr.aivTitle, "Literal")
                .addAttribute(R.attr.aivSubtitle, "Sub")
                .build());
        assertEquals(context.getString(R.string.app_name), item.titleView.getText().toString());
        assertEquals("Sub", item.subtitleView.getText().toString());
        assertNotNull(item.seekBar);
    }

    @Test
    public void seekBarSnapsTouchesToTheStepWithinItsRangeAndReports() {
        NormalTwoLineSeekBar bar = new NormalTwoLineSeekBar(context, null);
        // The width is 100 plus one thumb, leaving a 100 px track that starts half a thumb in; the
        // touches below take left + p to be p percent of the range.
        int thumb = bar.dipToPx(12f);
        bar.layout(0, 0, 100 + thumb, 40);
        // Judging by the events below, the range is 0 to 10 with steps of 2.5.
        bar.setValueRange(0f, 10f, 5f, 2.5f);
        final List<String> events = new ArrayList<>();
        bar.setOnSeekChangeListenerNew(new TwoLineSeekBar.OnSeekChangeListener() {
            public void onSeekStart(TwoLineSeekBar seekBar) {
                events.add("start");
            }

            public void onSeekChanged(TwoLineSeekBar seekBar, float progress, float range) {
                events.add(progress + "/" + range);
            }

            public void onSeekStop(TwoLineSeekBar seekBar, float progress, float range) {
                events.add("stop " + progress);
            }
        });
        float left = thumb / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, left + 30);
        touch(bar, MotionEvent.ACTION_MOVE, left + 31);
        touch(bar, MotionEvent.ACTION_MOVE, -50);
        touch(bar, MotionEvent.ACTION_MOVE, 500);
        touch(bar, MotionEvent.ACTION_UP, 500);
        // left+30 and left+31 give 3.0 and 3.1, both snapping to 2.5, yet only one 2.5 event is
        // expected, so an unchanged value is not reported again; -50 and 500 clamp to 0 and 10.
        assertEquals("[start, 2.5/10.0, 0.0/10.0, 10.0/10.0, stop 10.0]", events.toString());

        events.clear();
        bar.setValue(7.4f);
        touch(bar, MotionEvent.ACTION_DOWN, left + 75);
        // After reset, the move to left+50, which would be 5.0, must produce neither a change nor
        // a stop event.
        bar.reset();
        touch(bar, MotionEvent.ACTION_MOVE, left + 50);
        assertEquals("[start]", events.toString());
    }
}
