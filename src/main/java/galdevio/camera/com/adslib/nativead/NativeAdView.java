/*
 * Base LinearLayout for native ad views. Subclasses inflate their layout into it and report load,
 * error and click events to one optional NativeAdListener. The time of the last load is stored in
 * preferences under LOAD_TIME_KEY.
 */
package galdevio.camera.com.adslib.nativead;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import unnamed.NativeAdListener;
import unnamed.PrefsUtil;

public class NativeAdView extends LinearLayout {
    public static String LOAD_TIME_KEY = "NATIVELOADTIME";
    protected LinearLayout contentView;
    protected String adId = "";


    protected NativeAdListener adListener;

    public NativeAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected void inflateLayout(int layoutId) {
        // inflate with attachToRoot true returns the root it was given, so contentView ends up
        // referring to this view itself.
        contentView = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, this, true);
    }

    /**
     * Errors go through onAdLoaded with the message as the first argument, while notifyAdLoaded
     * passes null there, so the listener tells them apart by that argument; this is always passed
     * as the view.
     */
    protected void notifyAdError(String errorMessage, NativeAdView view) {
        if (adListener != null) {
            adListener.onAdLoaded(errorMessage, this);
        }
    }

    protected void notifyAdLoaded(NativeAdView view) {
        if (adListener != null) {
            adListener.onAdLoaded(null, this);
        }
    }

    protected void notifyAdClicked(NativeAdView view) {
        if (adListener != null) {
            adListener.onAdClicked(this);
        }
    }

    /**
     * One key is shared by all instances, so the latest load from any native ad view overwrites
     * the stored time.
     */
    public void saveLoadTime() {
        PrefsUtil.putLong(getContext(), LOAD_TIME_KEY, System.currentTimeMillis());
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }
}
