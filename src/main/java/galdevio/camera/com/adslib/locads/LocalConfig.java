/*
 * Holds one shared ad configuration, fetched as JSON from a remote URL, cached in preferences and
 * applied to views that promote up to two links. downloadConfig first reapplies the cached JSON so
 * the fields are filled at once. At most once per day it then fetches fresh JSON on an OkHttp
 * worker thread, stores it, reapplies it and records the request time. handleAdsConfigJson reads
 * the object keyed by the app's package name and copies its values into this singleton's fields.
 * handleConfigView and handleConfigView2 read those fields to hide, show and wire the two promo
 * views.
 */
package galdevio.camera.com.adslib.locads;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.AdConfig;
import unnamed.PrefsUtil;
import unnamed.RateAppHelper;
import unnamed.UnlockManager;

public class LocalConfig {
    static LocalConfig localConfig;
    /**
     * Second promo slot, filled from "adtitle2", "adimage2" and "adurl2" and read only by
     * handleConfigView2; empty until a config supplies them.
     */
    private String myAdTitle2 = "", myAdImage2 = "", myAdUrl2 = "";
    /**
     * First promo slot, filled from "adtitle", "adimage" and "adurl"; an empty myAdUrl makes
     * handleConfigView hide its view.
     */
    private String myAdTitle = "", myAdImage = "", myAdUrl = "";
    /**
     * When false, the promo views are hidden whenever UnlockManager.isAllLocked returns true.
     */
    private boolean needShow = false;
    /**
     * Copied from "directShowAds" and "needShowBannerAds"; a missing or bad key leaves the
     * previous value in place.
     */
    public boolean directShowAds = false, needShowBannerAds = false;

    public static LocalConfig instance() {
        if (localConfig == null) {
            localConfig = new LocalConfig();
        }
        return localConfig;
    }

    /**
     * The context must be an Activity because it is cast for fetchRemoteConfig. The cached config
     * is applied before the time check, so the fields are populated even when no request is due or
     * the request fails.
     */
    public void downloadConfig(Context context) {
        AdConfig.getInstance().fetchRemoteConfig((Activity) context);
        handleAdsConfigJson(context);
        // Failed or non-2xx requests never update the stored time, so the next call tries again.
        if (!needRequest(context)) return;

        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(HelloApp.instance().getCurrentUrl())
                .build();

        // enqueue runs the callback on an OkHttp worker thread, so the fields are rewritten off
        // the calling thread; network failures are dropped without retry.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // Only a successful response reaches this point, so an error status leaves
                        // both the cache and the timestamp unchanged.
                        String body = response.body().string();
                        saveCurrentAdsConfig(context, body);
                        handleAdsConfigJson(context);
                        setLastConfigRequestTime(context);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection even when reading or parsing
                    // throws.
                    response.close();
                }
            }
        });
    }

    private void saveCurrentAdsConfig(Context context, String info) {
        PrefsUtil.putString(context, "currentAdsconfiginfo", info);
    }



    /**
     * Each group of keys is read in its own try, so a missing key skips only that group. For
     * example, a config with adtitle, adimage and adurl but no adtitle2 fills the first slot and
     * leaves the second as it was. An empty or non-JSON cache leaves jsonObject null, so every
     * later step throws, is caught, and all fields keep their values. The return value is always
     * "".
     */
    private String handleAdsConfigJson(Context context) {
        String jsonString = PrefsUtil.getString(context, "currentAdsconfiginfo", "");
        String pkgName = context.getPackageName();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject configObject = null;
        try {
            configObject = jsonObject.getJSONObject(pkgName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // These assignments run in order, so if only "adurl" is missing, the title and image
            // are already replaced while the URL keeps its old value.
            myAdTitle = configObject.getString("adtitle");
            myAdImage = configObject.getString("adimage");
            myAdUrl = configObject.getString("adurl");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try{
            // The isNull check keeps the current value when the key is absent or explicitly null.
            if (!configObject.isNull("directShowAds")){
                directShowAds = configObject.getBoolean("directShowAds");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            myAdTitle2 = configObject.getString("adtitle2");
            myAdImage2 = configObject.getString("adimage2");
            myAdUrl2 = configObject.getString("adurl2");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            needShow = configObject.getBoolean("needShow");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            needShowBannerAds = configObject.getBoolean("needShowBannerAds");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    private boolean needRequest(Context context) {
        // A stored time of 0 is used when none was ever saved, so the first call always requests.
        long lastRequestTime = PrefsUtil.getLong(context, "config_requesttime", 0L);
        // Need request every 24 hours (86400 seconds)
        return (System.currentTimeMillis() - lastRequestTime) > DateUtils.DAY_IN_MILLIS;
    }

    private void setLastConfigRequestTime(Context context) {
        PrefsUtil.putLong(context, "config_requesttime", System.currentTimeMillis());
    }

    /**
     * Hides the view when needShow is false and isAllLocked is true, or when there is no
     * first-slot URL. Otherwise it shows the view, makes a click open the URL (the view's context
     * must be an Activity), loads the icon with Glide and sets the title. Either iconImageView or
     * titleView may be null.
     */
    public void handleConfigView(final View view, ImageView iconImageView, TextView titleView) {
        if (!needShow && UnlockManager.isAllLocked(view.getContext())) {
            view.setVisibility(View.GONE);
            return;
        }
        if (myAdUrl.length() <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // myAdUrl is read at click time, so a later config refresh changes the target
                // without rebinding.
                RateAppHelper.openUrl(myAdUrl, (Activity) view.getContext());
            }
        });
        if (iconImageView != null) {
            Glide.with(iconImageView.getContext())
                    .asBitmap()
                    .load(myAdImage)
                    .into(iconImageView);
        }
        if (titleView != null) {
            titleView.setText(myAdTitle);
        }
    }

    /**
     * Same rules as handleConfigView, applied to the second-slot fields.
     */
    public void handleConfigView2(final View view, ImageView iconImageView, TextView titleView) {
        if (!needShow && UnlockManager.isAllLocked(view.getContext())) {
            view.setVisibility(View.GONE);
            return;
        }
        if (myAdUrl2.length() <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateAppHelper.openUrl(myAdUrl2, (Activity) view.getContext());
            }
        });
        if (iconImageView != null) {
            Glide.with(iconImageView.getContext())
                    .asBitmap()
                    .load(myAdImage2)
                    .into(iconImageView);
        }
        if (titleView != null) {
            titleView.setText(myAdTitle2);
        }
    }

    /**
     * Sets only the first-slot title; visibility is left unchanged.
     */
    public void setScreenAdsTextToView(TextView textView) {
        if (textView != null) {
            textView.setText(myAdTitle);
        }
    }
}
