/*
 * Splash screen. It binds views, initialises the SDK, starts billing and an inventory query for
 * the in-app product "alllock", starts the config download, and after 1500 ms posts
 * OpenMainScreen. The inventory callback writes the purchase state and price through UnlockManager
 * using the application context instead of this activity. OpenMainScreen opens MainActivity,
 * finishes the splash and fades it out.
 */
package com.pelbezo.kunicam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leovirgo.lol.mysdk.utils.LeoVirgo;
import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;
import com.pelbezo.kunicam.PolarApplication;

import galdevio.camera.com.adslib.locads.LocalConfig;

import java.util.ArrayList;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Sku;

import unnamed.UnlockManager;

public class splashScreenActivity extends BaseActivity {

    @BindView(R.id.logoimageview) ImageView logoimageview;
    @BindView(R.id.splashtextview) TextView splashtextview;

    /**
     * Created lazily in initBilling and reused if initBilling runs again; the inventory is made
     * from it.
     */
    private ActivityCheckout checkout = null;
    private Inventory inventory = null;

    /**
     * The checkout is started before its inventory is made and queried; makeInventory depends on a
     * started checkout.
     */
    private void initBilling() {
        if (checkout == null) {
            checkout = Checkout.forActivity(this, PolarApplication.getInstance().getBilling());
        }
        checkout.start();
        inventory = checkout.makeInventory();
        ArrayList<String> list = new ArrayList<>();
        list.add("alllock");
        // The request asks for all purchases plus the IN_APP SKU details for "alllock" in one
        // load.
        inventory.load(Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus(ProductTypes.IN_APP, list), new Inventory.Callback() {
            @Override
            public void onLoaded(Inventory.Products products) {
                try {
                    // Each guard skips only its own step: no products skips everything, and no
                    // IN_APP product skips both writes. No "alllock" SKU skips only the price,
                    // after the locked flag is already set from isPurchased.
                    if (products.size() > 0) {
                        Inventory.Product p = products.get(ProductTypes.IN_APP);
                        if (p != null) {
                            UnlockManager.setAllLocked(PolarApplication.context, p.isPurchased("alllock"));

                            Sku sku = p.getSku("alllock");
                            if (sku != null) {
                                UnlockManager.setUnlockPrice(PolarApplication.context, sku.price);
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // Any exception in the callback is printed and swallowed, so a billing error
                    // cannot crash the splash.
                    throwable.printStackTrace();
                }

            }
        });
    }
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        LeoVirgo.init(this);
        initBilling();
        LocalConfig.instance().downloadConfig(this);
        // The main screen opens after the splash has shown for a moment.
        new Handler().postDelayed(new OpenMainScreen(this), 1500L);
    }

    @Override protected void onResume() {
        super.onResume();

    }

    /**
     * Holds the splash activity, so the delayed run can start MainActivity from it. finish()
     * removes the splash from the back stack. overridePendingTransition then sets no enter
     * animation and alpha_hide as the exit animation.
     */
    static class OpenMainScreen implements Runnable {
        final splashScreenActivity activity;

        public void run(){
            Intent i = new Intent(activity, MainActivity.class);
            activity.startActivity(i);
            activity.finish();
            activity.overridePendingTransition(0, R.anim.alpha_hide);
        }

        OpenMainScreen(final splashScreenActivity activity){
            super();
            this.activity = activity ;
        }
    }

    static class EmptyTask implements Runnable {
        final splashScreenActivity activity;

        public void run()
        {
        }

        EmptyTask(final splashScreenActivity activity){
            super();
            this.activity = activity ;
        }
    }
}
