/*
 * Robolectric tests for the exit screen that Back on home opens. They cover which promoted apps
 * appear in its two grids, how tapping a tile opens that app's store page and hides its trend
 * label, how the yes and no buttons leave, and how a stored list is shown until the remote config
 * fetch replaces it. install and answer register packages and store-page handlers with the shadow
 * package manager, so the screen sees installed apps and its intents have a target. Static ad
 * state is reset before each test.
 */
package com.android.datarecovery;

import static com.android.datarecovery.AppTour.follow;
import static com.android.datarecovery.AppTour.id;
import static com.android.datarecovery.AppTour.idle;
import static com.android.datarecovery.AppTour.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.Ads.AppOpenManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.AdChecker;
import app.ads.AdManager2;
import app.listeners.ClickedAppsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The exit screen that Back on home opens, with its promoted apps. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AppOpenManager.skipNextAd = false;
        AdChecker.fullAdsEnabled = true;
        // The interstitial helper's instance and dialog are dropped, so none left by an earlier
        // test shows up in this one.
        AdManager2.instance = null;
        AdManager2.progressDialog = null;
    }

    /** The tiles of a grid as "name|trend label (or -)", with a logo check. */
    private static List<String> tiles(Activity activity, String gridId) {
        // Counts laid-out children, not adapter items, so it reports what is on screen.
        RecyclerView grid = activity.findViewById(id(gridId));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            assertNotNull(((ImageView) tile.findViewById(id("iv_logo"))).getDrawable());
            TextView label = tile.findViewById(id("tv_lblAd"));
            // A hidden label reads as "-", so a tile whose label was hidden can be told from one
            // still showing it.
            out.add(((TextView) tile.findViewById(id("tv_title"))).getText() + "|"
                    + (label.getVisibility() == View.VISIBLE ? label.getText() : "-"));
        }
        return out;
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registers a bare package, so the package manager reports it as installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void answer(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store.app";
        info.activityInfo.name = "store.app.Details";
        // Only an intent matching this view action and URI resolves to the store activity, so each
        // store URI needs its own call.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void backOnHomeListsPromotedAppsAndOpensTheirStorePages() {
        install("com.mindpuzzle.braintest.quiz");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back on home may run an ad step first; 3000 ms lets it finish before the started screen
        // is followed.
        home.onBackPressed();
        idle(3000);
        Activity exit = follow(home);
        assertTrue(String.valueOf(exit), exit instanceof CustomAdsActivity);
        // Extra looper time lets the promoted list load and bind its tiles.
        idle(1500);
        List<String> fresh = tiles(exit, "recycler_newApps");
        assertEquals(2, fresh.size());
        assertTrue(fresh.toString(), fresh.contains("Filmize\u2122- 3D Photo Video Maker|New") && fresh.contains("Learn to Draw|New"));
        assertEquals(0, tiles(exit, "recycler_popularApps").size());

        // With activity checking on, a started intent has to resolve or startActivity throws, and
        // answer supplies a target for the two store URIs.
        shadowOf(app).checkActivities(true);
        answer("market://details?id=com.filmize.threedvideoeditor");
        // One tile links with a market URI and the other with a web URI, so both forms are
        // answered.
        answer("http://play.google.com/store/apps/details?id=com.freekidspainting.glowcoloringapp");
        RecyclerView grid = exit.findViewById(id("recycler_newApps"));
        for (int i = 0; i < 2; i++) {
            grid.getChildAt(i).performClick();
            idle(1500);
        }
        // Grid child order is not tied to list order, so the two pages are checked without regard
        // to order.
        Intent first = shadowOf(exit).getNextStartedActivity();
        Intent second = shadowOf(exit).getNextStartedActivity();
        List<String> pages = new ArrayList<>();
        pages.add(first.getDataString());
        pages.add(second.getDataString());
        assertTrue(pages.toString(), pages.contains("market://details?id=com.filmize.threedvideoeditor")
                && pages.contains("http://play.google.com/store/apps/details?id=com.freekidspainting.glowcoloringapp"));
        // Opening a store page sets the skip flag, so coming back from the store asks for no
        // app-open ad.
        assertTrue(AppOpenManager.skipNextAd);
        List<String> after = tiles(exit, "recycler_newApps");
        // Each tile's trend label is hidden once it has been tapped.
        assertTrue(after.toString(), after.contains("Learn to Draw|-") && after.contains("Filmize\u2122- 3D Photo Video Maker|-"));

        // No goes back to home and closes the exit screen; a new exit screen is built for yes,
        // which closes without starting anything.
        tap(exit, "no");
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(CustomAdsActivity.class).setup().get();
        tap(exit, "yes");
        assertTrue(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void storedListIsShownUntilTheFetchReplacesIt() {
        // A list saved under store_ads_update is read during create, before any fetch completes.
        new ClickedAppsStore(app).editor.putString("store_ads_update",
                "{\"list\":[{\"id\":7,\"name\":\"Stored\",\"pkg\":\"com.example.stored\",\"logo_url\":\"\",\"trend\":\"Hot\"}]}").commit();
        // Only create runs, so the looper has not yet run the fetch when the grids are checked.
        CustomAdsActivity exit = Robolectric.buildActivity(CustomAdsActivity.class).create().get();
        RecyclerView hot = exit.findViewById(id("recycler_popularApps"));
        RecyclerView fresh = exit.findViewById(id("recycler_newApps"));
        // The stored entry is tagged Hot, so it is in the popular grid and not in the new one.
        assertEquals(1, hot.getAdapter().getItemCount());
        assertEquals("com.example.stored", exit.hotAds.get(0).getPkg());
        assertEquals(0, fresh.getAdapter().getItemCount());
        // The fetch stores the remote value (none on the stand-in's server) and reloads: the built-in list.
        idle(100);
        // The fetch overwrites the saved list, and with nothing usable the screen falls back to
        // its built-in list of two new apps.
        assertEquals("", new ClickedAppsStore(app).prefs.getString("store_ads_update", null));
        assertEquals(2, ((RecyclerView) exit.findViewById(id("recycler_newApps"))).getAdapter().getItemCount());
    }

    @Test
    public void fetchedEntryWithoutTrendIsLeftOutOfBothGrids() {
        CustomAdsActivity exit = Robolectric.buildActivity(CustomAdsActivity.class).create().get();
        // What the fetch brings (the stand-in has no server: its default stands for the fetched value).
        HashMap<String, Object> fetched = new HashMap<>();
        fetched.put("store_ads_update", "{\"list\":[{\"id\":8,\"name\":\"Untagged\",\"pkg\":\"com.example.untagged\"},"
                + "{\"id\":9,\"name\":\"Tagged\",\"pkg\":\"com.example.tagged\",\"trend\":\"Hot\"}]}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(fetched);
        // The key is read again during this idle, and the lists are rebuilt from it.
        idle(100);
        // Only the entry tagged Hot is kept; the one without a trend is in neither list, and none
        // of the entries is tagged New.
        assertEquals(0, exit.newAds.size());
        assertEquals(1, exit.hotAds.size());
        assertEquals("com.example.tagged", exit.hotAds.get(0).getPkg());
    }
}
