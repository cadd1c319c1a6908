/*
 * A bottom prompt that unlocks a named item, either by watching an ad or by buying the "alllock"
 * in-app product through Checkout. initView starts billing, loads the inventory to learn the
 * purchase state and price, and installs callbacks on the ScreenAdManager and RewardAdManager
 * singletons. When the requested ad isn't ready, the watch button sets pendingUnlock, and a later
 * callback uses that flag to show the ad once it arrives. Ad callbacks save the unlock time under
 * whatever lockName showUnlockPrompt last set.
 */
package galdevio.camera.com.adslib.purchase;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;

import unnamed.AdHelperBase;
import unnamed.AnimationBuilder;
import unnamed.DisplayUtils;
import unnamed.RewardAdManager;
import unnamed.ScreenAdListener;
import unnamed.ScreenAdManager;
import unnamed.UnlockManager;
import unnamed.ViewAnimator;
import unnamed.ViewUtils;

import galdevio.camera.com.commonlib.BaseApplication;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

public class AppPurchaseView extends FrameLayout {
    private TextView priceText, watchAdDetailText, watchAdText;
    private ProgressBar loadingBar;
    private LinearLayout purchaseContainer;
    private LinearLayout watchVideoButton;
    private LinearLayout unlockAllButton;
    private TextView unlockPriceText;
    /**
     * Bound to the hosting Activity, so this view must be created with an Activity context.
     */
    private ActivityCheckout checkout = null;
    /**
     * Set when an ad was requested before it was ready; cleared when a load, close or failure
     * callback handles it.
     */
    private boolean pendingUnlock = false;

    public AppPurchaseView(Context context) {
        super(context);
        initView();
    }

    public AppPurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Disabling the button while loading keeps repeated taps from starting more ad requests; the
     * spinner replaces both text views.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            this.loadingBar.setVisibility(View.VISIBLE);
            this.watchAdText.setVisibility(View.GONE);
            this.watchAdDetailText.setVisibility(View.GONE);
            this.watchVideoButton.setEnabled(false);
        } else {
            this.watchVideoButton.setEnabled(true);
            this.loadingBar.setVisibility(View.GONE);
            this.watchAdText.setVisibility(View.VISIBLE);
            this.watchAdDetailText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If isAllLocked is true it shows restore_success and clears the price; otherwise it shows the
     * stored price, with "$1.49" passed as the default. It returns early when the layout has no
     * unlock price view.
     */
    private void updateUnlockState() {
        if (unlockPriceText == null) return;
        if (UnlockManager.isAllLocked(getContext())) {
            this.unlockPriceText.setText(R.string.restore_success);
            this.priceText.setText("");
        } else {
            String price = UnlockManager.getUnlockPrice(getContext(), "$1.49");
            this.priceText.setText(price);
            this.unlockPriceText.setText(R.string.upgradeto_pro);
        }
    }

    public void initView() {
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_apppurchase, this, true);
        priceText = (TextView) view.findViewById(R.id.purchaseprice);
        watchAdDetailText = (TextView) view.findViewById(R.id.watchaddetailview);
        watchAdText = (TextView) view.findViewById(R.id.watchadtextview);
        loadingBar = (ProgressBar) view.findViewById(R.id.adloadingbar);
        purchaseContainer = (LinearLayout) view.findViewById(R.id.apppurchasecontainer);
        watchVideoButton = (LinearLayout) findViewById(R.id.button_unlockfilter_withwatchvideo);
        unlockPriceText = (TextView) findViewById(R.id.textview_unlockall_price);
        unlockAllButton = (LinearLayout) findViewById(R.id.button_unlocall);

        // start is called before the purchase flow and inventory are created from this checkout;
        // purchase results later reach PurchaseRequestListener.
        checkout = Checkout.forActivity((Activity) getContext(), BaseApplication.getInstance().getBilling());
        checkout.start();
        checkout.createPurchaseFlow(new PurchaseRequestListener());
        final Inventory inventory = checkout.makeInventory();
        final ArrayList<String> ids = new ArrayList<>();
        ids.add("alllock");
        // Asks for the purchase state and SKU details of "alllock"; the answer arrives in
        // InventoryLoadListener.
        inventory.load(Inventory.Request.create()
                        .loadAllPurchases()
                        .loadSkus(ProductTypes.IN_APP, ids),
                new InventoryLoadListener());

        watchVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a screen ad exists and isReady, loadScreenAd is called at once; otherwise
                // pendingUnlock is set and the screen listener's onAdLoaded calls loadScreenAd
                // later. Without a screen ad, a ready reward is shown; otherwise one is requested,
                // and onAdClosed shows it if pendingUnlock is still set.
                setLoading(true);
                if (ScreenAdManager.getInstance().hasScreenAd(getContext())) {
                    // open screen ad
                    if (ScreenAdManager.getInstance().isReady()) {
                        ScreenAdManager.getInstance().loadScreenAd();
                    } else {
                        pendingUnlock = true;
                        ScreenAdManager.getInstance().tryShowScreenAd(getContext());
                    }
                } else if (RewardAdManager.getInstance().isAdReady()) {
                    RewardAdManager.getInstance().showReward();
                } else {
                    pendingUnlock = true;
                    RewardAdManager.getInstance().requestReward();
                }
            }
        });

        unlockAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchase("alllock");
            }
        });

        // Both onAdLoaded and onRewardEarned save the unlock time for lockName and end the loading
        // state, while onAdFailed only ends loading.
        RewardAdManager.getInstance().setListener(new AdHelperBase.AdHelperListener() {
            @Override
            public void onAdLoaded(AdHelperBase adHelper) {
                pendingUnlock = false;
                Toast.makeText(getContext(), "Unlock successfully! Try again~", Toast.LENGTH_SHORT).show();
                UnlockManager.saveFilterUnlockTime(getContext(), lockName);
                setLoading(false);
            }

            @Override
            public void onAdFailed(AdHelperBase adHelper) {
                Toast.makeText(getContext(), "Unlock failed! ", Toast.LENGTH_SHORT).show();
                setLoading(false);
            }

            @Override
            public void onRewardEarned(AdHelperBase adHelper) {
                Toast.makeText(getContext(), "Unlock successfully! Try again~", Toast.LENGTH_SHORT).show();
                UnlockManager.saveFilterUnlockTime(getContext(), lockName);
                setLoading(false);
            }

            @Override
            public void onAdClosed(AdHelperBase adHelper) {
                // A reward requested while not ready is shown here, and the flag is cleared first
                // so it is shown only once.
                if (pendingUnlock) {
                    pendingUnlock = false;
                    RewardAdManager.getInstance().showReward();
                }
            }
        });

        // onAdLoaded completes a pending request. onAdFailed and onAdImpression both save the
        // unlock for lockName and end loading, so a failed screen ad still unlocks the item.
        ScreenAdManager.getInstance().setCallback(new ScreenAdListener() {
            @Override
            public void onAdLoaded() {
                if (pendingUnlock) {
                    pendingUnlock = false;
                    ScreenAdManager.getInstance().loadScreenAd();
                }
            }

            @Override
            public void onAdFailed() {
                pendingUnlock = false;
                Toast.makeText(getContext(), "Unlock successfully! Try again~", Toast.LENGTH_SHORT).show();
                UnlockManager.saveFilterUnlockTime(getContext(), lockName);
                setLoading(false);
            }

            @Override
            public void onAdImpression() {
                setLoading(false);
                Toast.makeText(getContext(), "Unlock successfully! Try again~", Toast.LENGTH_SHORT).show();
                UnlockManager.saveFilterUnlockTime(getContext(), lockName);
            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {

            }
        });

        // The whole view and its container start hidden until showUnlockPrompt is called.
        refreshButtons();
        updateUnlockState();
        setVisibility(GONE);
        purchaseContainer.setVisibility(GONE);
    }

    /**
     * Read by the ad callbacks when saving unlock time; it stays empty until showUnlockPrompt
     * runs.
     */
    String lockName = "";
    /**
     * lockName is set before the text is built; for example, the name "Sepia" gives "Unlock Sepia
     * 24 hours.". The container is moved down by 80 dp, and bringToFront draws this view above its
     * siblings.
     */
    public void showUnlockPrompt(String name) {
        refreshButtons();
        lockName = name;
        watchAdDetailText.setText("Unlock " + lockName + " 24 hours.");
        setVisibility(VISIBLE);
        bringToFront();
        int h = DisplayUtils.dipToPx(getContext(), 80.0F);
        ViewUtils.moveY(purchaseContainer, h);
    }

    public void refreshButtons() {
        // The watch button is shown when a screen ad exists or a reward should be offered; the
        // loading state is then always reset.
        if (ScreenAdManager.getInstance().hasScreenAd(getContext())) {
            watchVideoButton.setVisibility(View.VISIBLE);
        } else if (RewardAdManager.getInstance().shouldShowReward()) {
            watchVideoButton.setVisibility(View.VISIBLE);
        } else {
            watchVideoButton.setVisibility(View.GONE);
        }
        setLoading(false);
    }

    public void purchase(final String name) {
        // The request waits until billing is ready and uses the purchase flow created in initView,
        // so results reach PurchaseRequestListener.
        checkout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(BillingRequests requests) {
                requests.purchase(ProductTypes.IN_APP, name, null, checkout.getPurchaseFlow());
            }
        });
    }

    public void hidePrompt() {
        // Does nothing unless the container is visible. Otherwise it slides the container 80 dp
        // down over 200 ms, then hides both the container and this view.
        if (purchaseContainer.getVisibility() != VISIBLE) return;
        int h = DisplayUtils.dipToPx(getContext(), 80.0F);
        ViewAnimator.animate(purchaseContainer)
                .duration(200L)
                .translationY(0.0F, h)
                .andThen(new AnimationBuilder.EndListener() {
                    @Override
                    public void onEnd() {
                        purchaseContainer.setVisibility(GONE);
                        setVisibility(GONE);
                    }
                })
                .start();
    }

    class PurchaseRequestListener extends EmptyRequestListener {
        private PurchaseRequestListener() {
        }

        @Override
        public void onSuccess(Object o) {
            handlePurchase((Purchase) o);
        }

        @Override
        public void onError(int response, Exception e) {

        }

        public void handlePurchase(Purchase purchase) {
            // Only the "alllock" SKU, compared case-insensitively, sets the flag; other purchases
            // are ignored.
            if (purchase.sku.equalsIgnoreCase("alllock")) {
                UnlockManager.setAllLocked(getContext(), true);
            }
        }
    }

    class InventoryLoadListener implements Inventory.Callback {
        private InventoryLoadListener() {
        }

        @Override public void onLoaded(final Inventory.Products products) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no products the stored flag is left alone, but the text is still
                    // refreshed; the work runs on the UI thread because it touches views.
                    if (products != null && products.size() > 0) {
                        Inventory.Product product = products.get(ProductTypes.IN_APP);
                        // isAllLocked becomes true exactly when "alllock" is purchased; a found
                        // SKU also stores its price for updateUnlockState.
                        UnlockManager.setAllLocked(getContext(), product.isPurchased("alllock"));
                        Sku sku = product.getSku("alllock");
                        if (sku != null) {
                            UnlockManager.setUnlockPrice(getContext(), sku.price);
                        }
                    }
                    updateUnlockState();
                }
            });
        }
    }

}
