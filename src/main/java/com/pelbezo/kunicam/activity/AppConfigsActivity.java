/*
 * Builds the settings screen. Two entries get their look and behaviour from the remote ad config.
 * The Pro entry opens the purchase panel, and a tap on the panel's shade closes it again.
 */
package com.pelbezo.kunicam.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

import galdevio.camera.com.adslib.locads.LocalConfig;
import galdevio.camera.com.adslib.purchase.AppPurchaseView;

/**
 * Settings: the "Pro" entry with its purchase panel, and two entries from the remote ad config.
 */
public class AppConfigsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_configs);
        // Each call gets an entry row, its icon and its title, and LocalConfig decides what they
        // show and do.
        LocalConfig.instance().handleConfigView(findViewById(R.id.configentry),
                findViewById(R.id.configicon), findViewById(R.id.configtitle));
        LocalConfig.instance().handleConfigView2(findViewById(R.id.configentry2),
                findViewById(R.id.configicon2), findViewById(R.id.configtitle2));

        // The variable is final so that both click listeners below can reach the same panel.
        final AppPurchaseView purchaseView = findViewById(R.id.purchaseview);
        findViewById(R.id.proentry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the unlock prompt for the item named Pro.
                purchaseView.showUnlockPrompt("Pro");
            }
        });
        // A tap on the shade around the panel closes it.
        purchaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseView.hidePrompt();
            }
        });
    }
}
