/*
 * Robolectric tests of the ad lists. They cover ShapeCornerActivity opened big or small through
 * the istoshowsmall extra, CoinsAppActivity's AdFragment, and ShapeCornerAdapter rows bound
 * directly for every network. Each test writes an inventory file first, then advances the main
 * looper by hand, because loading, the 3 s polls and click handling all run as posted tasks.
 * Results are read back as visible texts, loading-layout visibility, adapter counts and the
 * outcome of clicks.
 */
package com.dorridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.dorridex.adapter.ShapeCornerAdapter;
import com.dorridex.main.AdFragment;
import com.dorridex.main.CoinsAppActivity;
import com.dorridex.main.LoadingToGetCoins;
import com.dorridex.main.R;
import com.dorridex.main.ShapeCornerActivity;
import com.dorridex.utils.AdManager;
import com.facebook.ads.NativeAdsManager;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AdListTest extends AppTestBase {

    /**
     * The short idle lets the first posted layout and loading work run before the caller asserts
     * anything.
     */
    private ShapeCornerActivity openList(boolean small) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShapeCornerActivity.class)
                .putExtra("istoshowsmall", small);
        ShapeCornerActivity list = Robolectric.buildActivity(ShapeCornerActivity.class, intent).setup().get();
        idle(10);
        return list;
    }

    /** The titles of the rows that the list shows, top to bottom. */
    private static List<String> rowTitles(View screen) {
        idle(50);
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.recycleview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(texts(rows.getChildAt(i)).get(0));
        }
        return titles;
    }

    private static boolean loading(View screen) {
        return screen.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void bigListShowsTheAdsAsCardsUnderModAndAMobvistaClickOpensLoading() throws Exception {
        inventory(ADS);
        ShapeCornerActivity list = openList(false);
        View screen = list.getWindow().getDecorView();
        assertTrue(loading(screen));
        idle(3000);
        assertFalse(loading(screen));
        Toolbar toolbar = (Toolbar) list.findViewById(R.id.toolbar);
        assertEquals("Mod", toolbar.getTitle());
        assertEquals(Arrays.asList("Api Two", "Api One"), rowTitles(screen));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycleview);
        assertEquals(5, rows.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition answers null for rows not laid out, so position 3 (Mob
        // One, a Mobvista ad) is scrolled into view first.
        rows.scrollToPosition(3);
        idle(10);
        click(rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_shape_corner_layout));
        assertEquals(LoadingToGetCoins.class.getName(), next());

        // The toolbar's ImageButton is its navigation button; pressing it must finish the list.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        assertTrue(list.isFinishing());
    }

    @Test
    public void smallListShowsTheAdsInReverseUnderNewRelease() throws Exception {
        inventory(ADS);
        adManager();
        ShapeCornerActivity list = openList(true);
        assertEquals("New Release", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        assertEquals(Arrays.asList("Mob Two", "Mob One", "Next Native", "Api One", "Api Two"),
                rowTitles(list.getWindow().getDecorView()));
    }

    @Test
    public void listPollsEvery3sShowingTheFirstAdsAndStopsAt10() throws Exception {
        inventory();
        AdManager manager = adManager();
        ShapeCornerActivity list = openList(false);
        View screen = list.getWindow().getDecorView();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycleview);
        assertTrue(loading(screen));

        inventory("mobvista|native|First");
        manager.loadNative(list);
        // Timeline: openList idled 10 ms, so after 2910 ms the first 3 s poll has not run; 100 ms
        // later it has, and the one ad shows.
        idle(2900);
        assertTrue(loading(screen));
        idle(100);
        assertFalse(loading(screen));
        assertEquals(1, rows.getAdapter().getItemCount());

        // Each loadNative grows the pool: 1 + 9 = 10 ads at the next poll.
        String[] nine = new String[9];
        Arrays.fill(nine, "mobvista|native|More");
        inventory(nine);
        manager.loadNative(list);
        idle(3000);
        assertEquals(10, rows.getAdapter().getItemCount());
        // After 10 items polling has stopped, so a further load and three more 3 s periods leave
        // the count at 10.
        manager.loadNative(list);
        idle(9000);
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void appsScreenShowsTheAdsInItsFragmentAndPollsUntil10() throws Exception {
        inventory(ADS);
        CoinsAppActivity apps = start(CoinsAppActivity.class);
        idle(10);
        View screen = apps.getWindow().getDecorView();
        assertTrue(loading(screen));
        idle(3000);
        assertFalse(loading(screen));
        assertEquals(Arrays.asList("Api Two", "Api One"), rowTitles(screen));

        AdFragment fragment = (AdFragment) apps.getSupportFragmentManager().findFragmentById(R.id.ad_fragment);
        Handler handler = (Handler) field(fragment, "handler");
        Runnable poll = (Runnable) field(fragment, "runnable");
        assertTrue(handler.hasCallbacks(poll));
        String[] more = new String[5];
        Arrays.fill(more, "mobvista|native|More");
        inventory(more);
        AdManager.getAdManagerInstance(apps).loadNative(apps);
        idle(3000);
        assertFalse(handler.hasCallbacks(poll));

        // Clearing the singleton gives the second activity a fresh pool built from the five-line
        // inventory, under 10 ads, so its fragment polls. Destroying the activity must then remove
        // that callback.
        setStatic(AdManager.class, "adManagerInstance", null);
        ActivityController<CoinsAppActivity> left = Robolectric.buildActivity(CoinsAppActivity.class).setup();
        fragment = (AdFragment) left.get().getSupportFragmentManager().findFragmentById(R.id.ad_fragment);
        handler = (Handler) field(fragment, "handler");
        poll = (Runnable) field(fragment, "runnable");
        assertTrue(handler.hasCallbacks(poll));
        left.pause().stop().destroy();
        assertFalse(handler.hasCallbacks(poll));
    }

    /**
     * Builds a list holding every row type. The AdManager pool contributes the Appnext API,
     * Appnext native and Mobvista ads, in that order. Then one Facebook native ad and the StartApp
     * native ads, loaded straight from those libraries, are appended after a short idle.
     */
    private List<Object> everyNetworksAd() throws Exception {
        inventory("facebook|native|Face Ad||||4|Open", "startapp|native|Start Ad||||3.7",
                "mobvista|native|Mob Ad||||4.8", "appnext|native|Next Native|Native text|||4.1|Install", "appnext|api|Api Ad||||4.2");
        List<Object> ads = new ArrayList<>(AdManager.getAdManagerInstance(Robolectric.setupActivity(
                CoinsAppActivity.class)).getAdlist());
        final NativeAdsManager facebook = new NativeAdsManager(RuntimeEnvironment.getApplication(), "", 1);
        facebook.loadAds(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
        final StartAppNativeAd startApp = new StartAppNativeAd(RuntimeEnvironment.getApplication());
        startApp.loadAd(new NativeAdPreferences(), new AdEventListener() {
            public void onReceiveAd(Ad ad) { }
            public void onFailedToReceiveAd(Ad ad) { }
        });
        idle(10);
        ads.add(facebook.nextNativeAd());
        ads.addAll(startApp.getNativeAds());
        // Reading the logs here discards the lines written while loading, so later reads show only
        // binding and click output.
        newLogs();
        return ads;
    }

    /**
     * For each position it records three entries: the row's visible texts, the log lines written
     * while binding, and what clicking the row led to. The FrameLayout only serves as the parent
     * for inflation.
     */
    private List<String> bindAndClickEachRow(boolean small) throws Exception {
        List<Object> ads = everyNetworksAd();
        ShapeCornerAdapter adapter = new ShapeCornerAdapter(RuntimeEnvironment.getApplication(), ads, small);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(row, i);
            seen.add(texts(row.itemView).toString());
            seen.add(String.join("; ", newLogs()));
            // The clickable view differs by size: adlayout in small rows, item_shape_corner_layout
            // in big ones.
            click(row.itemView.findViewById(small ? R.id.adlayout : R.id.item_shape_corner_layout));
            seen.add(outcome());
        }
        return seen;
    }

    @Test
    public void bigRowsBindEachNetworkAndReportTheirClicks() throws Exception {
        // Big rows show the inventory's seventh field as "<n> Million": Api Ad's 4.2 stays 4.2,
        // and Start Ad's 3.7 shows as 3. The Mobvista and Facebook figures are only matched to a
        // range. An empty line means binding logged nothing, as for Mobvista and Facebook.
        String rows = String.join("\n", bindAndClickEachRow(false));
        assertTrue(rows, rows.matches("\\[Api Ad, 4.2 Million]\nAppnext adImpression: Api Ad\nAppnext adClicked: Api Ad\n"
                + "\\[Next Native, 4.1 Million, Install]\nAppnext NativeAd impression: Next Native\n"
                + "Appnext NativeAd click: Next Native\n"
                + "\\[Mob Ad, 4.[0-9] Million]\n\nLoadingToGetCoins\n"
                + "\\[Face Ad, [2-6] Million, Open]\n\nFacebook click: Face Ad\n"
                + "\\[Start Ad, 3 Million]\nStartApp sendImpression: Start Ad\nStartApp sendClick: Start Ad"));
    }

    @Test
    public void smallRowsBindEachNetworkAndReportTheirClicks() throws Exception {
        assertEquals(Arrays.asList("[Api Ad]", "Appnext adImpression: Api Ad", "Appnext adClicked: Api Ad",
                "[Next Native, Native text]", "Appnext NativeAd impression: Next Native",
                "Appnext NativeAd click: Next Native",
                "[Mob Ad]", "", "LoadingToGetCoins",
                "[Face Ad, Open]", "", "Facebook click: Face Ad",
                "[Start Ad]", "StartApp sendImpression: Start Ad", "StartApp sendClick: Start Ad"),
                bindAndClickEachRow(true));
    }
}
