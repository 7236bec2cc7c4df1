/*
 * Robolectric tests of AdManager's static entry points and its ad pool. They check the pool's
 * order and size, the Mobvista preload requests, ad rows added to a ListView, the entrance views,
 * and the rate, note and verify dialogs. They also check which store link is opened. Each test
 * writes an inventory and then reads the effects through started intents, the SDK log lines and
 * reflection on the SDK objects. Because some routes vary from press to press, the verify tests
 * compare sets of outcomes gathered over many presses.
 */
package com.dorridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.chartboost.sdk.Chartboost;
import com.dorridex.main.CoinsActivity;
import com.dorridex.main.Permission;
import com.dorridex.main.R;
import com.dorridex.main.ShapeCornerActivity;
import com.dorridex.utils.AdManager;
import com.dorridex.utils.TimeUtil;
import com.appnext.appnextsdk.API.AppnextAd;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AdManagerTest extends AppTestBase {

    /**
     * A new instance is made for each test, so each test gets its own plain Activity to use as
     * context and launcher.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void poolLoadsAppnextNativeMobvistaAfterItsPreloadsAndAppnextApiIntoOneList() throws Exception {
        inventory(ADS);
        AdManager manager = adManager();
        assertEquals(5, manager.getAdlist().size());
        List<String> titles = new ArrayList<>();
        for (Object ad : manager.getAdlist()) {
            titles.add(ad instanceof Campaign ? ((Campaign) ad).getAppName() : ad instanceof AppnextAd
                    ? ((AppnextAd) ad).getAdTitle() : ((com.appnext.nativeads.NativeAd) ad).getAdTitle());
        }
        assertEquals(Arrays.asList("Api Two", "Api One", "Next Native", "Mob One", "Mob Two"), titles);
        assertEquals(manager.getAdlist().subList(0, 3), manager.getAdItemList(3));
        assertEquals(manager.getAdlist(), manager.getAdItemList(9));
        // The last two preload requests recorded by the SDK are checked: a native one with
        // layout_type 0 asking for 10 ads, then one with layout_type 3.
        List<?> preloads = (List<?>) field(MobVistaSDKFactory.getMobVistaSDK(), "preloads");
        Map<?, ?> nativePreload = (Map<?, ?>) preloads.get(preloads.size() - 2);
        assertEquals(Arrays.asList(0, 10), Arrays.asList(nativePreload.get("layout_type"), nativePreload.get("ad_num")));
        assertEquals(3, ((Map<?, ?>) preloads.get(preloads.size() - 1)).get("layout_type"));
    }

    @Test
    public void poolAsksMobvistaFor10Ads() throws Exception {
        String[] twelve = new String[12];
        Arrays.fill(twelve, "mobvista|native|Mob");
        inventory(twelve);
        assertEquals(10, adManager().getAdlist().size());
    }

    @Test
    public void wallOpensTheMobvistaWallWithUnitAndColours() {
        AdManager.openWall(activity);
        Intent wall = nextIntent();
        assertEquals("com.mobvista.msdk.shell.MVActivity", wall.getComponent().getClassName());
        assertEquals("YOUR_MOBVISTA_WALL_UNIT_ID", wall.getStringExtra("unit_id"));
        assertEquals(R.color.wall_main_background_id, wall.getIntExtra("wall_main_background_id", 0));
        assertEquals(android.R.color.black, wall.getIntExtra("wall_button_background_id", 0));
    }

    /** The titles of the ad rows that AdManager adds to a list view, as headers or as footers. */
    private List<String> adRows(boolean header, int num, int start) {
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, 0));
        if (header) {
            AdManager.addHeaderAdLayout(activity, list, num, start);
        } else {
            AdManager.addFooterAdLayout(activity, list, num, start);
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return titles;
    }

    @Test
    public void listHeadersAndFootersShowNumAdsFromStartOrFromTheTopWhenTheyRunOut() throws Exception {
        inventory(ADS);
        adManager();
        assertEquals(Arrays.asList("Mob One"), adRows(true, 1, 3));
        assertEquals(Arrays.asList("Api Two", "Api One"), adRows(true, 2, 3));
        assertEquals(Arrays.asList("Api One", "Mob One"), adRows(false, 3, 1));
        assertEquals(Arrays.asList("Api Two", "Api One"), adRows(false, 3, 2));
    }

    @Test
    public void entrancesOpenInterstitialChartboostOrWallAndBigListOrPermissionWhileFlagged() throws Exception {
        inventory("appnext|interstitial|0.2", "chartboost|interstitial|Default");
        View[] entrances = {new View(activity), new View(activity), new View(activity)};
        AdManager.mainTopLayout(activity, entrances[0], entrances[1], entrances[2]);
        click(entrances[0]);
        assertEquals("Appnext Interstitial.showAd: YOUR_APPNEXT_INTERSTITIAL_PLACEMENT_ID", outcome());
        click(entrances[1]);
        assertEquals("MVActivity", outcome());
        Chartboost.startWithAppId(activity, "", "");
        click(entrances[1]);
        assertEquals("Chartboost showInterstitial: Default", outcome());
        click(entrances[2]);
        Intent big = nextIntent();
        assertEquals(ShapeCornerActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(false, big.getBooleanExtra("istoshowsmall", true));

        // With this flag set, every entrance opens the Permission screen instead.
        TimeUtil.isTogotofilepath = true;
        for (View entrance : entrances) {
            click(entrance);
            assertEquals(Permission.class.getName(), next());
        }
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateDialogLeadsToTheNoteWhoseRetryOpensCoinsOrPermission() {
        AdManager.showDialog(activity, "com.example.rated");
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Don’t know how to use?"));
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Note"));
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(CoinsActivity.class.getName(), next());

        TimeUtil.isTogotofilepath = true;
        AdManager.showDialogEmail(activity);
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Permission.class.getName(), next());

        AdManager.showDialog(activity, "com.example.rated");
        click(latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("market://details?id=com.example.rated", nextIntent().getDataString());
    }

    /** Presses VERIFY until the interstitial route is taken; answers the outcomes seen. */
    private Set<String> verifyOutcomes(int presses) {
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < presses; i++) {
            AdManager.showDialogVerify(activity, "");
            click(latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
            String opened = next();
            seen.add(opened != null ? opened.substring(opened.lastIndexOf('.') + 1) : String.join("; ", newLogs()));
        }
        return seen;
    }

    @Test
    public void verifyShowsChartboostOrWallOrTheInterstitialOnlyOverEcpm005() throws Exception {
        String shown = "Appnext Interstitial.showAd: YOUR_APPNEXT_INTERSTITIAL_PLACEMENT_ID";
        inventory("appnext|interstitial|0.06");
        assertEquals(new HashSet<>(Arrays.asList("MVActivity", shown)), verifyOutcomes(40));
        inventory("appnext|interstitial|0.04", "chartboost|interstitial|Default");
        Chartboost.startWithAppId(activity, "", "");
        assertEquals(new HashSet<>(Arrays.asList("Chartboost showInterstitial: Default", "")), verifyOutcomes(40));
    }

    @Test
    public void verifyFallsBackToChartboostOrTheSmallListWhenTheInterstitialFails() throws Exception {
        inventory();
        Set<String> seen = verifyOutcomes(30);
        assertEquals(new HashSet<>(Arrays.asList("MVActivity", "ShapeCornerActivity")), seen);
        inventory("chartboost|interstitial|Default");
        Chartboost.startWithAppId(activity, "", "");
        assertEquals(new HashSet<>(Arrays.asList("Chartboost showInterstitial: Default")), verifyOutcomes(10));
    }

    @Test
    public void storePageOpensThePlayStoreAppWhenPresentElseTheMarketLink() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.rated"));
        AdManager.ToGooglePlay(activity, "com.example.rated");
        Intent opened = nextIntent();
        assertEquals(market.getData(), opened.getData());
        assertEquals(null, opened.getComponent());

        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, resolveInfo("com.android.vending"));
        AdManager.ToGooglePlay(activity, "com.example.rated");
        opened = nextIntent();
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, opened.getFlags());
    }

    @Test
    public void storePageFallsBackToTheWebPageWithoutAMarketApp() {
        // checkActivities(true) makes startActivity throw for intents nothing resolves, so the
        // market link fails and only the web URL, registered to a browser, can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.rated"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, resolveInfo("com.example.browser"));
        AdManager.ToGooglePlay(activity, "com.example.rated");
        assertEquals(web.getData(), nextIntent().getData());
    }

    /**
     * The activity name is built as packageName + ".Main", so the component made from it names the
     * given package.
     */
    private static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.packageName = packageName;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }
}
