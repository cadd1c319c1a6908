/*
 * The entry point for AnimationBuilder, whose constructor is not public.
 */
package unnamed;

import android.view.View;

public final class ViewAnimator {

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }
}
