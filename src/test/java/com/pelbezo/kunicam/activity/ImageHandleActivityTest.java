/*
 * Robolectric tests of the editor, run with native graphics so the filtered bitmap's pixels can be
 * read. The first test drives the screen through its buttons and simulated touches on the seek
 * bar. The second checks that a preset model keeps its own copy of a filter. Both tests set the
 * static ImageHolder state themselves, because that state outlives each activity.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbezo.kunicam.model.ImagePresetFilterModel;
import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.FilterType;
import unnamed.GroupFilter;
import unnamed.ImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageHandleActivityTest {

    public static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Builds one event at the view's vertical middle with no meta state; only x varies between
        // calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    private static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable, which is what setImageBitmap gives it.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void draggingAnAdjustmentRedrawsThePictureAndShowsItsValueUntilReleased() {
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(100, 100, 100));
        ImageHolder.image = picture;
        // Cleared so that onCreate makes a new filter with default values, whatever an earlier
        // test left behind.
        ImageHolder.groupFilter = null;
        ImageHandleActivity activity = Robolectric.buildActivity(ImageHandleActivity.class).setup().get();
        ImageView photo = activity.findViewById(R.id.photoview);
        TextView valueText = activity.findViewById(R.id.valuetextview);
        View bar = activity.findViewById(R.id.filterSeekBar);
        // Before any adjustment the view shows the very same bitmap, not a filtered copy.
        assertSame(picture, shown(photo));

        activity.findViewById(R.id.brightnessbutton).performClick();
        // A press at the bar's full width lies past the end of the track, so the value clamps to
        // the top of the brightness range, 0.5.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth());
        assertEquals(View.VISIBLE, valueText.getVisibility());
        assertEquals("0.50", valueText.getText().toString());
        // Brightness 0.5, with contrast and saturation at their defaults, adds 127.5 to each
        // channel: 100 becomes 227.5, which is above 200.
        assertTrue(Color.red(shown(photo).getPixel(0, 0)) > 200);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth());
        assertEquals(View.GONE, valueText.getVisibility());

        // Saturation has its own range (0 to 2); brightness keeps its value.
        activity.findViewById(R.id.saturationbutton).performClick();
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth());
        assertEquals("2.00", valueText.getText().toString());
        assertEquals(0.5f, ImageHolder.groupFilter.getFilterParams(FilterType.BRIGHTNESS).value, 1e-4f);
    }

    @Test
    public void presetModelHoldsACopyOfTheFilter() {
        GroupFilter filter = new GroupFilter();
        filter.getFilterParams(FilterType.CONTRAST).value = 1.3f;
        // The later change to 0.7 must not reach the model, which shows it holds a copy rather
        // than the same object.
        ImagePresetFilterModel model = ImagePresetFilterModel.createNew(filter, "/photo.jpg");
        filter.getFilterParams(FilterType.CONTRAST).value = 0.7f;

        assertNotSame(filter, model.curGroupFilter);
        assertEquals(1.3f, model.curGroupFilter.getFilterParams(FilterType.CONTRAST).value, 0f);
    }
}
