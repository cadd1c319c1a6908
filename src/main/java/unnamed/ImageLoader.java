/*
 * Loads a picture file scaled to fit a box. It reads the size first, so large files are decoded
 * already shrunk.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageLoader {

    /**
     * Decodes the file scaled down to fit width x height: a power-of-two sample size first, then an
     * exact scale. A smaller image is kept as it is.
     */
    public static Bitmap loadScaled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while halving once more still leaves a side at least the target.
        // Example, 4000 x 3000 into 1000 x 1000: 2000 and 1000 both pass, 500 stops the loop, so
        // sample 4 decodes 1000 x 750 and that is returned as is.
        while (options.outWidth / (sampleSize * 2) >= width || options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            // Returns null when the file cannot be decoded.
            return null;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
