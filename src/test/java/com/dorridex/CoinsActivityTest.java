/*
 * Drives CoinsActivity under Robolectric, with an ad inventory set first in each test. The tests
 * check the progress steps and the coin balance, and what the balance triggers: a verification
 * dialog from 200 up, and a toast for coins earned since the last read. They also check back
 * handling while a Chartboost interstitial is up, and where the test button leads for each value
 * of UrlConnect.apptype2load. Routes that choose at random are pressed many times and judged by
 * the set of outcomes seen.
 */
package com.dorridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.dorridex.main.CoinsActivity;
import com.dorridex.main.R;
import com.dorridex.main.ShapeCornerActivity;
import com.dorridex.utils.UrlConnect;
import com.tapjoy.Tapjoy;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CoinsActivityTest extends AppTestBase {

    private CoinsActivity coins;

    /**
     * The tests call idle(10) after start so that replies posted by the ad classes, such as the
     * balance, have arrived before anything is checked.
     */
    private CoinsActivity openCoins() {
        coins = start(CoinsActivity.class);
        idle(10);
        return coins;
    }

    private String coinText() {
        return ((TextView) coins.findViewById(R.id.coin)).getText().toString();
    }

    /** Clicks the button with the given route and tells what it led to. */
    private String press(int route) {
        // The route is a static field that is read when the button is clicked, so it stays set for
        // later presses and tests until it is changed.
        UrlConnect.apptype2load = route;
        click(coins.findViewById(R.id.test));
        return outcome();
    }

    @Test
    public void coinsScreenShowsStepsAndBalanceAndAsksForVerificationFrom200() throws Exception {
        inventory("tapjoy|balance|200|coins");
        openCoins();
        ViewGroup steps = (ViewGroup) coins.findViewById(R.id.hflowview);
        assertEquals(Arrays.asList("Success", "Connecting", "Get coins", "Get mod"), texts(steps));
        assertTrue(steps.getChildAt(3).isSelected());
        assertFalse(steps.getChildAt(2).isSelected());
        assertEquals("200", coinText());
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue(verify.isShowing());
        assertTrue(texts(verify.getWindow().getDecorView()).containsAll(
                Arrays.asList("Human Verification", "Install to verify human", "VERIFY")));
    }

    @Test
    public void balanceBelow200AsksNothingAndARiseShowsTheEarnedToast() throws Exception {
        inventory("tapjoy|balance|199|coins");
        // Built through a controller instead of openCoins so that the same instance can be paused
        // and resumed later.
        ActivityController<CoinsActivity> controller = Robolectric.buildActivity(CoinsActivity.class).setup();
        coins = controller.get();
        idle(10);
        assertEquals("199", coinText());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());

        // Raising the balance and then pausing and resuming makes the screen read it again; the
        // toast reports the difference, 260 - 199 = 61.
        inventory("tapjoy|balance|260|coins");
        controller.pause().resume();
        idle(10);
        assertEquals("260", coinText());
        assertEquals("You've just earned 61 coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceFailureShowsZero() throws Exception {
        inventory("tapjoy|balance|500|coins");
        // With Tapjoy marked not connected the balance read fails, so the 500 in the inventory is
        // never shown, and at 0 no verification dialog appears.
        setStatic(Tapjoy.class, "connected", false);
        openCoins();
        assertEquals("0", coinText());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backClosesAChartboostInterstitialFirst() throws Exception {
        inventory("chartboost|interstitial|Default");
        openCoins();
        // Chartboost here shows an interstitial only once startWithAppId has run, and this test
        // leaves that call to CoinsActivity.
        Chartboost.showInterstitial("Default");
        coins.onBackPressed();
        assertFalse(coins.isFinishing());
        coins.onBackPressed();
        assertTrue(coins.isFinishing());
    }

    @Test
    public void buttonTakesTheRouteOfApptype2load() throws Exception {
        inventory("appnext|interstitial|0.01", "startapp|offerwall|Daily", "tapjoy|placement|wallgame");
        openCoins();
        for (int route : new int[]{1, 2, 4}) {
            assertEquals("Appnext Interstitial.showAd: YOUR_APPNEXT_PLACEMENT_ID", press(route));
        }
        assertEquals("MVActivity", press(6));
        assertEquals("Tapjoy showContent: wallgame", press(0));
        // Clicked directly rather than through press so the started Intent can be read;
        // getBooleanExtra is given a default of true, so a false result shows the extra was set to
        // false.
        UrlConnect.apptype2load = 3;
        click(coins.findViewById(R.id.test));
        Intent list = nextIntent();
        assertEquals(ShapeCornerActivity.class.getName(), list.getComponent().getClassName());
        assertFalse(list.getBooleanExtra("istoshowsmall", true));

        Set<String> seen = new HashSet<>();
        // Route 5 chooses at random between the StartApp offer wall and MVActivity; forty presses
        // make seeing both very likely, but not certain.
        for (int i = 0; i < 40; i++) {
            seen.add(press(5));
        }
        assertEquals(new HashSet<>(Arrays.asList("StartApp showAd: Daily", "MVActivity")), seen);
    }

    @Test
    public void interstitialRoutesFallBackToTheWallWithoutAnAd() throws Exception {
        // An empty inventory leaves every ad without fill, so the interstitial routes have to fall
        // back to MVActivity.
        inventory();
        openCoins();
        assertEquals("MVActivity", press(1));
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            seen.add(press(5));
        }
        assertEquals(new HashSet<>(Arrays.asList("MVActivity")), seen);
    }

    @Test
    public void defaultRouteWithoutTapjoyContentPicksChartboostAppListOrInterstitial() throws Exception {
        // With no tapjoy placement line, route 0 cannot show Tapjoy content and instead chooses
        // among a Chartboost interstitial, CoinsAppActivity and the Appnext interstitial.
        inventory("chartboost|interstitial|Default", "appnext|api|Api One", "appnext|interstitial|0.01");
        openCoins();
        adManager();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            seen.add(press(0));
        }
        assertEquals(new HashSet<>(Arrays.asList("Chartboost showInterstitial: Default", "CoinsAppActivity",
                "Appnext Interstitial.showAd: YOUR_APPNEXT_PLACEMENT_ID")), seen);
    }
}
