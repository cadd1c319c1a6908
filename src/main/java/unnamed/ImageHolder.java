/*
 * Holds the edited picture and its filter in static fields shared across screens; both stay null
 * until some screen sets them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * The picture being edited and its filter, handed from the main screen to the editor.
 */
public final class ImageHolder {
    public static Bitmap image;
    public static GroupFilter groupFilter;

    /**
     * The side of the square that a picked image is scaled to fit: the screen's longer side.
     */
    public static int getTargetSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: a 1080 x 1920 screen gives 1920.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
