/*
 * Gives the one lazily made HelloApp. Its getCurrentUrl reads the config URL from the app's string
 * resources through the base application.
 */
package galdevio.camera.com.adslib.locads;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

import galdevio.camera.com.commonlib.BaseApplication;

/**
 * Knows where the remote ad config is served: the config_url setting.
 */
public class HelloApp {
    private static HelloApp helloApp;

    public static HelloApp instance() {
        if (helloApp == null) {
            helloApp = new HelloApp();
        }
        return helloApp;
    }

    public String getCurrentUrl() {
        return BaseApplication.getInstance().getString(R.string.config_url);
    }
}
