package galdevio.camera.com.commonlib;

import android.app.Application;

import org.solovyev.android.checkout.Billing;

/**
 * Holds the one Billing of the app.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private Billing billing;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        billing = new Billing(this, new Billing.DefaultConfiguration() {
            // No public key is configured, so no purchase can be verified.
            @Override
            public String getPublicKey() {
                return "";
            }
        });
    }

    public Billing getBilling() {
        return billing;
    }
}
