/*
 * Stand-in for the StartApp SDK's full-screen ad (com.startapp.android.publish), which no
 * reachable registry serves: an offer wall loads when the inventory holds a startapp|offerwall|name
 * line, and showing it is logged.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.List;

import inventory.AdInventory;

public class StartAppAd extends Ad {

    public enum AdMode { OFFERWALL }

    private String name;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode, final AdEventListener listener) {
        final List<String[]> walls = AdInventory.lines("startapp", "offerwall", 1);
        AdInventory.post(() -> {
            if (walls.isEmpty()) {
                listener.onFailedToReceiveAd(this);
            } else {
                name = AdInventory.field(walls.get(0), 0);
                listener.onReceiveAd(this);
            }
        });
    }

    /**
     * Nothing is drawn, yet adDisplayed always follows; StartApp shows the loaded ad full screen
     * first.
     */
    public void showAd(AdDisplayListener listener) {
        AdInventory.log("StartApp", "showAd", name);
        listener.adDisplayed(this);
    }
}
