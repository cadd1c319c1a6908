/*
 * Lets an adjust panel reach a screen's filter, the image views to redraw (the second may be null)
 * and its value text.
 */
package unnamed;

import android.widget.ImageView;

/**
 * What an adjust panel works through: the filter, the views that show it, and the value text.
 */
public interface FilterDelegate {
    GroupFilter getFilterManager();

    ImageView getPrimaryTarget();

    ImageView getSecondaryTarget();

    void showValueText(String text, boolean show);
}
