/*
 * Drives the settings screen against a local MockWebServer answering for the config host. A
 * downloaded config must fill both ad entries, their clicks must open their URLs, and the config
 * must not be fetched twice. A config already stored in preferences is used without any request,
 * and entries hide when their URL is empty, or when needShow is false once setAllLocked is set.
 * The purchase panel shows the price, unlocks through the video button and leaves isAllLocked
 * false.
 */
package galdevio.camera.com.adslib.locads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelbezo.kunicam.activity.AppConfigsActivity;
import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

import galdevio.camera.com.adslib.purchase.AppPurchaseView;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsUtil;
import unnamed.UnlockManager;

/**
 * The settings screen: the remote ad config's entries (served from config_url on this machine)
 * and the purchase panel.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final MockWebServer server = new MockWebServer();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // localConfig is static, so clearing it keeps a config loaded by an earlier test from
        // carrying into this one.
        LocalConfig.localConfig = null;
        // A fixed loopback port, so the app's config URL must name it; start fails if 8765 is
        // taken, and JUnit's new instance per test gives each test an unstarted server.
        server.start(InetAddress.getByName("127.0.0.1"), 8765);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Frees the port for the next test's server.
        server.shutdown();
    }

    /**
     * The config is keyed by the app's package name; the second URL is a parameter so a test can
     * blank it, and needShow goes in as a bare JSON boolean.
     */
    private static String config(boolean needShow, String url2) {
        return "{\"" + "com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage" + "\":{\"adtitle\":\"Cam One\",\"adimage\":\"\","
                + "\"adurl\":\"https://example.org/one\",\"adtitle2\":\"Cam Two\",\"adimage2\":\"\",\"adurl2\":\"" + url2
                + "\",\"needShow\":" + needShow + "}}";
    }

    private static AppConfigsActivity settings() {
        return Robolectric.buildActivity(AppConfigsActivity.class).setup().get();
    }

    @Test
    public void downloadedConfigFillsTheEntriesThatOpenTheirUrls() throws Exception {
        server.enqueue(new MockResponse().setBody(config(true, "https://example.org/two")));
        LocalConfig.instance().downloadConfig(host);
        // takeRequest waits up to 10 s and gives null on timeout, which would fail here with a
        // NullPointerException.
        assertEquals("/adconfig.json", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        // Waits at most 100 x 50 ms = 5 s for config_requesttime to be written, the sign that the
        // downloaded config was stored.
        for (int i = 0; i < 100 && PrefsUtil.getLong(host, "config_requesttime", 0L) == 0L; i++) {
            Thread.sleep(50);
        }
        LocalConfig.instance().downloadConfig(host);
        // Once a request time is stored, the second call makes no request.
        assertEquals(1, server.getRequestCount());

        AppConfigsActivity settings = settings();
        String[] urls = {"https://example.org/one", "https://example.org/two"};
        int[] entries = {R.id.configentry, R.id.configentry2};
        int[] titles = {R.id.configtitle, R.id.configtitle2};
        String[] names = {"Cam One", "Cam Two"};
        for (int i = 0; i < 2; i++) {
            View entry = settings.findViewById(entries[i]);
            assertEquals(View.VISIBLE, entry.getVisibility());
            assertEquals(names[i], ((TextView) settings.findViewById(titles[i])).getText().toString());
            // Each click must start an ACTION_VIEW intent carrying that entry's URL.
            entry.performClick();
            Intent opened = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(urls[i], opened.getDataString());
        }
    }

    @Test
    public void entriesHideWithoutAUrlOrWhenBoughtAndNotAskedToShow() {
        // Putting the config and a current request time straight into preferences makes
        // downloadConfig use them; the zero request count at the end shows no fetch happened.
        PrefsUtil.putString(host, "currentAdsconfiginfo", config(true, ""));
        PrefsUtil.putLong(host, "config_requesttime", System.currentTimeMillis());
        LocalConfig.instance().downloadConfig(host);
        AppConfigsActivity settings = settings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.configentry).getVisibility());
        // The empty adurl2 hides the second entry while the first stays visible.
        assertEquals(View.GONE, settings.findViewById(R.id.configentry2).getVisibility());

        PrefsUtil.putString(host, "currentAdsconfiginfo", config(false, "https://example.org/two"));
        LocalConfig.instance().downloadConfig(host);
        UnlockManager.setAllLocked(host, true);
        settings = settings();
        // With needShow false and setAllLocked(host, true), both entries hide even though both
        // URLs are set.
        assertEquals(View.GONE, settings.findViewById(R.id.configentry).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.configentry2).getVisibility());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void purchasePanelShowsThePriceUnlocksByVideoAndStaysUnpaid() {
        AppConfigsActivity settings = settings();
        // Runs work the activity posted during setup before the panel is read.
        shadowOf(Looper.getMainLooper()).idle();
        AppPurchaseView panel = settings.findViewById(R.id.purchaseview);
        assertEquals(View.GONE, panel.getVisibility());
        // $1.49 is what shows when no price has been stored.
        assertEquals("$1.49", ((TextView) panel.findViewById(R.id.purchaseprice)).getText().toString());
        assertEquals(settings.getString(R.string.upgradeto_pro),
                ((TextView) panel.findViewById(R.id.textview_unlockall_price)).getText().toString());

        settings.findViewById(R.id.proentry).performClick();
        View prompt = panel.findViewById(R.id.apppurchasecontainer);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        panel.findViewById(R.id.button_unlockfilter_withwatchvideo).performClick();
        // The click must record a positive unlocktime_Pro and show the success toast.
        assertTrue(PrefsUtil.getLong(settings, "unlocktime_Pro", 0L) > 0L);
        assertEquals("Unlock successfully! Try again~", ShadowToast.getTextOfLatestToast());

        panel.findViewById(R.id.button_unlocall).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Even after the unlock-all click and a second of looper time, isAllLocked stays false.
        assertFalse(UnlockManager.isAllLocked(settings));

        panel.performClick();
        // A click on the panel hides it; the looper runs a second first so any delayed hiding has
        // taken place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());

        // A price stored through UnlockManager is what a newly built settings screen shows.
        UnlockManager.setUnlockPrice(settings, "$0.99");
        AppPurchaseView stored = settings().findViewById(R.id.purchaseview);
        assertEquals("$0.99", ((TextView) stored.findViewById(R.id.purchaseprice)).getText().toString());
    }
}
