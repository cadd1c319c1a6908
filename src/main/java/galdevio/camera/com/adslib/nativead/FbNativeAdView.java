/*
 * A NativeAdView that inflates view_nativead on construction; once onAdReady is called it marks
 * itself loaded, notifies the listener and saves the load time.
 */
package galdevio.camera.com.adslib.nativead;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

public class FbNativeAdView extends NativeAdView {
    static String TAG = "FbNativeAdView";
    private boolean adLoaded = false;


    public FbNativeAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        inflateLayout(R.layout.view_nativead);
    }

    public void onAdReady() {
        // The flag is set before notifying, so a listener that calls isAdShown already sees true.
        adLoaded = true;
        notifyAdLoaded(this);
        saveLoadTime();
    }

    private void onReset() {
    }

    /**
     * Becomes true only through onAdReady; nothing in this class sets it back to false.
     */
    public boolean isAdShown() {
        return adLoaded;
    }
}
