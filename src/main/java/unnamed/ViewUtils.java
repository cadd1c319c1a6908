/*
 * Makes the view visible first, then slides its translationY from dy to 0 over 200 ms; a negative
 * dy slides it in from above.
 */
package unnamed;

import android.view.View;

public final class ViewUtils {

    /**
     * Shows the view and slides it in from dy below its place.
     */
    public static void moveY(View view, int dy) {
        view.setVisibility(View.VISIBLE);
        ViewAnimator.animate(view).duration(200L).translationY(dy, 0f).start();
    }
}
