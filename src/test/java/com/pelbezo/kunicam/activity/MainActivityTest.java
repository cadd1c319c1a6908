/*
 * Robolectric tests of the main screen: the settings and add buttons, the storage permission flow
 * run through Dexter's own activity, the album pick handed to the editor, and the native ad slot.
 * setUp gives each test a fresh, fully set-up activity. Started activities are read from the
 * shadow's queue, and the main looper is idled so posted work runs before the checks.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;

import com.karumi.dexter.DexterActivity;
import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import galdevio.camera.com.adslib.nativead.FbNativeAdView;
import galdevio.camera.com.adslib.nativead.NativeAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.GroupFilter;
import unnamed.ImageHolder;
import unnamed.NativeAdListener;
import unnamed.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The one permission that the add button needs in these tests.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Intent pressAdd() {
        activity.findViewById(R.id.mainaddbutton).performClick();
        // Runs posted work so the permission check has already started its activity before the
        // queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when no activity was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Without the permission Dexter asks through its own activity; returns it once it has asked. */
    private ActivityController<DexterActivity> askedByDexter() {
        Intent dexter = pressAdd();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        // Dexter only makes its request once its activity exists, so the test builds and sets it
        // up from the captured intent.
        return Robolectric.buildActivity(DexterActivity.class, dexter).setup();
    }

    @Test
    public void settingsButtonOpensSettings() {
        activity.findViewById(R.id.mainsettingbutton).performClick();
        assertEquals(AppConfigsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedAddOpensAlbumAndPickedImageOpensEditorScaled() throws Exception {
        // With the permission already granted, the add button goes straight to the album.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        assertEquals(AlbumActivity.class.getName(), pressAdd().getComponent().getClassName());

        // An empty result must start nothing, not an editor with no picture.
        AlbumActivity.sResult.onAction(new ArrayList<AlbumFile>());
        assertNull(shadowOf(activity).getNextStartedActivity());

        int size = ImageHolder.getTargetSize(activity);
        File file = new File(activity.getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The picture is 3S x 2S, where S is the screen's longer side. Fitting it into an S by
            // S square keeps its aspect at S x 2S/3; for S = 1920 that is 1920 x 1280.
            Bitmap.createBitmap(size * 3, size * 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile picked = new AlbumFile();
        picked.setPath(file.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        // A filter left over from before must be cleared by the pick, so that the editor makes a
        // new one with default values.
        ImageHolder.groupFilter = new GroupFilter();
        AlbumActivity.sResult.onAction(result);

        assertEquals(size, ImageHolder.image.getWidth());
        assertEquals(size * 2 / 3, ImageHolder.image.getHeight());
        assertNull(ImageHolder.groupFilter);
        assertEquals(ImageHandleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsToast() {
        ActivityController<DexterActivity> dexter = askedByDexter();
        // The denied result is fed straight to Dexter's activity, as the system would deliver it.
        dexter.get().onRequestPermissionsResult(42, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());
        dexter.destroy();
    }

    @Test
    public void rationaleShowsDialogThatPauseDismisses() {
        // Marking a rationale as due makes the flow show a dialog before it asks.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        ActivityController<DexterActivity> dexter = askedByDexter();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pausing the main screen must take the dialog down, so the dialog does not outlive the
        // screen.
        controller.pause();
        assertFalse(dialog.isShowing());

        // The request is still made after the dialog, and its own code and permissions are fed
        // back as granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter.get()).getLastRequestedPermission();
        assertEquals(STORAGE, asked.requestedPermissions[0]);
        dexter.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AlbumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dexter.destroy();
    }

    @Test
    public void nativeAdIsTheOnlyChildOfItsContainerAndItsLoadTimeIsSaved() {
        FrameLayout container = activity.findViewById(R.id.nativeadcontainer);
        // Exactly one child shows that no second ad view was added on top of the first.
        assertEquals(1, container.getChildCount());
        assertTrue(((FbNativeAdView) container.getChildAt(0)).isAdShown());
        // A saved load time above zero shows the load was recorded under the view's key.
        assertTrue(PrefsUtil.getLong(activity, NativeAdView.LOAD_TIME_KEY, 0L) > 0L);

        final List<String> heard = new ArrayList<>();
        // A new view made outside the layout, so the list hears only what onAdReady reports.
        FbNativeAdView ad = new FbNativeAdView(activity, null);
        ad.setAdListener(new NativeAdListener() {
            public void onAdLoaded(String error, NativeAdView view) {
                heard.add("loaded " + error);
            }

            public void onAdShown(NativeAdView view) {
                heard.add("shown");
            }

            public void onAdClicked(NativeAdView view) {
                heard.add("clicked");
            }
        });
        ad.onAdReady();
        // onAdReady reports only a load with a null error; neither shown nor clicked is heard.
        assertEquals("[loaded null]", heard.toString());
    }
}
