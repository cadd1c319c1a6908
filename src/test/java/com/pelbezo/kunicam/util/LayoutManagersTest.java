/*
 * Builds a horizontal RecyclerView whose item positions are known to the pixel and tests two
 * layout managers on it. PickerLayoutManager must scale and fade items by their distance from the
 * middle and report the centre item when scrolling goes idle. CenterLinearManager's smooth scroll
 * must land the target's centre on the list's middle.
 */
package com.pelbezo.kunicam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutManagersTest {

    /** A 1000 x 100 list of 20 items, each 100 wide, shown in an activity. */
    private static RecyclerView list(RecyclerView.LayoutManager layoutManager) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                // Fixed 100 x 100 items put item i between i*100 and i*100+100, centred at
                // i*100+50, before any scroll; every expected number in both tests rests on this.
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 20;
            }
        });
        FrameLayout content = new FrameLayout(activity);
        // 1000 px wide, so the middle is at 500.
        content.addView(list, new FrameLayout.LayoutParams(1000, 100));
        activity.setContentView(content);
        // Runs the pending layout pass so the children exist when the list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void pickerScalesByDistanceFromTheMiddleAndReportsTheCentreOnIdle() {
        PickerLayoutManager picker = new PickerLayoutManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView list = list(picker);
        final View[] centre = new View[1];
        picker.setOnCenterItemListener(new PickerLayoutManager.OnCenterItemListener() {
            public void onCenterItemSelected(View view) {
                centre[0] = view;
            }
        });

        // Item 0 is centred at 50, 450 from the middle (the cap); item 4 at 450, 50 from it.
        assertEquals(0.34f, list.getChildAt(0).getScaleX(), 1e-4f);
        // Scale falls linearly to 0.34 at 450 px: item 4 gives 1 - 0.66*50/450, about 0.927. Child
        // index matches adapter position only because nothing has scrolled.
        assertEquals(1f - 0.66f * 50f / 450f, list.getChildAt(4).getScaleY(), 1e-4f);
        assertEquals(list.getChildAt(4).getScaleX(), list.getChildAt(4).getAlpha(), 0f);
        // Item 5, centred at 550, is also 50 px from the middle, so expecting item 4 means the tie
        // goes to the earlier child.
        picker.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertSame(list.getChildAt(4), centre[0]);
    }

    @Test
    public void centerManagerSmoothScrollEndsWithTheTargetInTheMiddle() {
        RecyclerView list = list(new CenterLinearManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false));
        list.smoothScrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View target = list.getLayoutManager().findViewByPosition(12);
        // Item 12 starts centred at 1250, so the scroll must move 750 px, within the 1000 px the
        // 20 items allow; left 450 and right 550 average to 500.
        assertEquals(500, (target.getLeft() + target.getRight()) / 2);
    }
}
