/*
 * Sets itself as the static instance on start and builds the one Billing from a configuration with
 * a fixed key and its own verifier. Other code reaches the Billing through
 * getInstance().getBilling(). Both calls return null until onCreate has run.
 */
package galdevio.camera.com.commonlib;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.PurchaseVerifier;
import org.solovyev.android.checkout.RequestListener;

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
            // The app's public key is not configured: Billing needs some text here, and the
            // verifier below accepts no purchase, so the app stays unpaid.
            @Override
            public String getPublicKey() {
                return "unset";
            }

            @Override
            public PurchaseVerifier getPurchaseVerifier() {
                return new PurchaseVerifier() {
                    @Override
                    public void verify(List<Purchase> purchases, RequestListener<List<Purchase>> listener) {
                        // The verifier reports success with an empty list rather than a failure.
                        // The request therefore completes with no purchases instead of ending in
                        // an error.
                        listener.onSuccess(new ArrayList<Purchase>());
                    }
                };
            }
        });
    }

    public Billing getBilling() {
        return billing;
    }
}
