/*
 * Keeps one FilterParams per adjustment and turns the current values into a single ColorMatrix.
 * Saturation is applied first, then contrast about mid-grey together with a brightness offset.
 * applyFilterValue stores one value and redraws the shared ImageHolder picture into a view. apply
 * returns a new bitmap and leaves its source untouched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.EnumMap;
import java.util.Map;

/**
 * The adjustments of one picture (brightness, contrast, saturation) and their drawing through a
 * ColorMatrix. FILTER_NONE has no params.
 */
public class GroupFilter {
    private final EnumMap<FilterType, FilterParams> params = new EnumMap<>(FilterType.class);

    public GroupFilter() {
        addParams(FilterType.BRIGHTNESS, -0.5f, 0.5f, 0f);
        addParams(FilterType.CONTRAST, 0.5f, 1.5f, 1f);
        addParams(FilterType.SATURATION, 0f, 2f, 1f);
    }

    private void addParams(FilterType type, float min, float max, float defaultValue) {
        FilterParams filterParams = new FilterParams();
        filterParams.minValue = min;
        filterParams.maxValue = max;
        filterParams.defaultValue = defaultValue;
        // Every adjustment moves in steps of 0.01 and starts at its default.
        filterParams.step = 0.01f;
        filterParams.value = defaultValue;
        params.put(type, filterParams);
    }

    /**
     * Copies only the values, not the ranges. Both filters always hold the same three keys, so get
     * never misses.
     */
    public void copyFrom(GroupFilter other) {
        for (Map.Entry<FilterType, FilterParams> entry : other.params.entrySet()) {
            params.get(entry.getKey()).value = entry.getValue().value;
        }
    }

    public FilterParams getFilterParams(FilterType type) {
        return params.get(type);
    }

    /**
     * Stores the value and shows the picture redrawn with all values in the target.
     */
    public void applyFilterValue(float value, FilterType type, ImageView target) {
        FilterParams filterParams = params.get(type);
        if (filterParams == null) {
            // FILTER_NONE, or any type without params, changes nothing and redraws nothing.
            return;
        }
        filterParams.value = value;
        // Redraws from ImageHolder.image each time, so changes never pile up on a bitmap that is
        // already filtered.
        target.setImageBitmap(apply(ImageHolder.image));
    }

    public Bitmap apply(Bitmap source) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(params.get(FilterType.SATURATION).value);
        float contrast = params.get(FilterType.CONTRAST).value;
        // Contrast c scales each channel about 128, since c*x + (1-c)*128 leaves 128 unchanged.
        // Example: contrast 1.5 and brightness 0.1 give an offset of -64 + 25.5 = -38.5, so a
        // channel of 100 becomes 150 - 38.5 = 111.5.
        float offset = (1f - contrast) * 128f + params.get(FilterType.BRIGHTNESS).value * 255f;
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
