/*
 * Home screen of the app. The settings button opens AppConfigsActivity, and the add button asks
 * Dexter for storage-write permission; once it is granted, a single-choice album picker opens. The
 * picked image is loaded, scaled, into the shared ImageHolder, the holder's group filter is
 * cleared, and ImageHandleActivity is launched. Views are looked up through findCachedView, which
 * keeps findViewById results in a map. The screen also sets up a banner and a native ad whose view
 * goes into a container when it is shown. On pause it stops the shared camera, releases the camera
 * view if the layout has one, and closes any permission dialog still on screen.
 */
package com.pelbezo.kunicam.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.leovirgo.lol.mysdk.google.AdBanner;
import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.wysaid.camera.CameraInstance;
import org.wysaid.view.CameraGLSurfaceView;

import unnamed.ImageHolder;
import unnamed.ImageLoader;
import unnamed.NativeAdListener;
import unnamed.NativeAdLoader;
import unnamed.PermissionDialog;

import galdevio.camera.com.adslib.nativead.NativeAdView;

public final class MainActivity extends BaseActivity {

    /**
     * Rationale dialog returned by PermissionDialog.show, stored through setDialog so that onPause
     * can close it.
     */
    private AlertDialog dialog;
    /**
     * Map from view id to View, created on first use by findCachedView; it is a raw map, so values
     * are cast when read.
     */
    private HashMap viewCache;

    /**
     * Builds a dark picker theme with black bars and white/accent check selectors, then starts the
     * picker; the chosen file is handled in the result callback.
     */
    private void pickImage() {
        Widget widget = Widget.newDarkBuilder(this)
                .title("Album")
                .statusBarColor(Color.BLACK)
                .toolBarColor(Color.BLACK)
                .navigationBarColor(Color.BLACK)
                .mediaItemCheckSelector(this.getResources().getColor(R.color.white), this.getResources().getColor(R.color.accent))
                .bucketItemCheckSelector(this.getResources().getColor(R.color.white), this.getResources().getColor(R.color.accent))
                .buttonStyle(Widget.ButtonStyle.newLightBuilder(this).setButtonSelector(Color.BLACK, Color.BLACK).build())
                .build();
        // Single choice with camera(true) also lets the user take a new photo; the grid shows 4
        // columns.
        ImageSingleWrapper chooser = Album.image(this).singleChoice().widget(widget).camera(true).columnCount(4).onResult(new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(@NotNull ArrayList<AlbumFile> it) {
                // An empty result does nothing; only the first file is used because the picker is
                // single choice.
                if (it.size() > 0) {
                    AlbumFile albumFile = it.get(0);
                    String path = albumFile.getPath();
                    // The same value is passed as width and height, so the image is loaded against
                    // a square bound of getTargetSize.
                    int size = ImageHolder.getTargetSize(MainActivity.this);
                    ImageHolder.image = ImageLoader.loadScaled(path, size, size);
                    // Clears the shared group filter along with setting the new image, so a filter
                    // left in ImageHolder is not paired with this image.
                    ImageHolder.groupFilter = null;
                    Intent intent = new Intent(MainActivity.this, ImageHandleActivity.class);
                    MainActivity.this.launchIntent(intent);
                }

            }
        });
        // Cancelling the picker hands the no-op callback its string and does nothing else.
        chooser.onCancel(NoOpStringCallback.INSTANCE).start();
    }

    /**
     * Static bridge that the permission listener uses to open the picker.
     */
    public static final void openAlbum(MainActivity activity) {
        activity.pickImage();
    }

    /**
     * Stores the rationale dialog on the activity so that onPause can dismiss it.
     */
    public static final void setDialog(MainActivity activity, @Nullable AlertDialog dialog) {
        activity.dialog = dialog;
    }

    // Looks up a view by id once and caches it.
    public View findCachedView(int id) {
        // The map is created lazily on the first lookup.
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        // A miss calls findViewById and stores the result. If the id is not in the layout, a null
        // is stored, and get returns null again, so that id is looked up on every call.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        // Sets up the banner ad for this activity before the buttons are wired.
        AdBanner.setupDataBannerAdmob(this);
        this.findCachedView(R.id.mainsettingbutton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent = new Intent(MainActivity.this,AppConfigsActivity.class);
                MainActivity.this.launchIntent(intent);
            }
        });
        this.findCachedView(R.id.mainaddbutton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Dexter runs the request, and the outcome arrives in exactly one of the three
                // listener methods below.
                Dexter.withActivity(MainActivity.this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionListener() {
                    public void onPermissionDenied(@Nullable PermissionDeniedResponse response) {
                        Toast.makeText(MainActivity.this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                    }

                    public void onPermissionGranted(@Nullable PermissionGrantedResponse response) {
                        MainActivity.openAlbum(MainActivity.this);
                    }

                    // Shows the rationale dialog and keeps it, then continues the request so the
                    // system prompt still appears. Dexter waits until the token is continued or
                    // cancelled.
                    public void onPermissionRationaleShouldBeShown(@Nullable PermissionRequest permission, @Nullable PermissionToken token) {
                        MainActivity.setDialog(MainActivity.this, PermissionDialog.show(MainActivity.this));
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        });

        // Preloads, registers the listener, then loads, so the listener is in place before the
        // load can report back.
        NativeAdLoader.getInstance().preload(this);
        NativeAdLoader.getInstance().setListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(@Nullable String error, NativeAdView view) {

            }

            // The container is emptied before the new ad view is added, so repeated shows never
            // stack views.
            @Override
            public void onAdShown(NativeAdView view) {
                ((FrameLayout) findCachedView(R.id.nativeadcontainer)).removeAllViews();
                ((FrameLayout) findCachedView(R.id.nativeadcontainer)).addView(view);
            }

            @Override
            public void onAdClicked(NativeAdView view) {

            }
        });

        NativeAdLoader.getInstance().load(this);


    }

    /**
     * The camera instance is shared, so it is stopped here. The camera view may be absent from
     * this layout, and then findCachedView returns null, which the check below guards.
     */
    protected void onPause() {
        super.onPause();
        CameraInstance.getInstance().stopCamera();
        if(this.findCachedView(R.id.cameraView)!=null){
            ((CameraGLSurfaceView)this.findCachedView(R.id.cameraView)).release(null);
            ((CameraGLSurfaceView)this.findCachedView(R.id.cameraView)).onPause();
        }
        // Dismisses the rationale dialog only if one was stored and is still showing.
        if (dialog != null){
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }
}
