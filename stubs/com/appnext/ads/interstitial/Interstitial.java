/*
 * Stand-in for the Appnext SDK's interstitial (com.appnext), which no reachable registry serves:
 * its ECPM and fill come from the inventory line appnext|interstitial|ecpm.
 */
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.ECPM;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnECPMLoaded;

import java.util.List;

import inventory.AdInventory;

public class Interstitial {

    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private boolean adLoaded;

    /**
     * Context and config are ignored here, while the real Appnext interstitial uses them to build
     * and style the ad.
     */
    public Interstitial(Context context, String placementId, InterstitialConfig config) {
        this.placementId = placementId;
    }

    public void getECPM(final OnECPMLoaded callback) {
        final List<String[]> ads = AdInventory.lines("appnext", "interstitial", 1);
        AdInventory.post(() -> {
            if (ads.isEmpty()) {
                callback.error("no fill for " + placementId);
            } else {
                callback.ecpm(new ECPM(AdInventory.number(ads.get(0), 0)));
            }
        });
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void loadAd() {
        final boolean fill = !AdInventory.lines("appnext", "interstitial", 1).isEmpty();
        AdInventory.post(() -> {
            adLoaded = fill;
            if (fill && onAdLoaded != null) {
                onAdLoaded.adLoaded(placementId);
            } else if (!fill && onAdError != null) {
                onAdError.adError("no fill for " + placementId);
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /**
     * Only logs; the real showAd puts the interstitial on screen.
     */
    public void showAd() {
        AdInventory.log("Appnext", "Interstitial.showAd", placementId);
    }
}
