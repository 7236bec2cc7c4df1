/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk), which no reachable registry serves: once
 * started it has an interstitial for each location that the inventory names in a
 * chartboost|interstitial|location line; showing one is logged, and back closes it.
 */
package com.chartboost.sdk;

import android.app.Activity;

import inventory.AdInventory;

public class Chartboost {

    private static boolean started;
    private static String onScreen;

    /**
     * Ignores the app id and signature, which the real SDK uses to identify the app; here starting
     * only sets a flag.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = true;
    }

    public static boolean hasInterstitial(String location) {
        return started && AdInventory.has("chartboost", "interstitial", location);
    }

    public static void showInterstitial(String location) {
        if (hasInterstitial(location)) {
            AdInventory.log("Chartboost", "showInterstitial", location);
            onScreen = location;
        }
    }

    public static boolean onBackPressed() {
        if (onScreen == null) {
            return false;
        }
        AdInventory.log("Chartboost", "close", onScreen);
        onScreen = null;
        return true;
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
