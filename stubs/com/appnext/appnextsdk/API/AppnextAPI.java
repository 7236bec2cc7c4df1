/*
 * Stand-in for the Appnext SDK's ad API (com.appnext), which no reachable registry serves: serves
 * the inventory's appnext|api lines and logs the clicks and impressions it is told of.
 */
package com.appnext.appnextsdk.API;

import android.content.Context;

import java.util.ArrayList;

import inventory.AdInventory;

public class AppnextAPI {

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }

    private final String placementId;
    private AppnextAdListener listener;

    public AppnextAPI(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(AppnextAdRequest request) {
        final ArrayList<AppnextAd> ads = new ArrayList<>();
        for (String[] fields : AdInventory.lines("appnext", "api", Integer.MAX_VALUE)) {
            ads.add(new AppnextAd(fields));
        }
        AdInventory.post(() -> {
            if (listener == null) {
                return;
            }
            if (ads.isEmpty()) {
                listener.onError("no fill for " + placementId);
            } else {
                listener.onAdsLoaded(ads);
            }
        });
    }

    /**
     * Only logs here, while the real SDK also handles the click itself.
     */
    public void adClicked(AppnextAd ad) {
        AdInventory.log("Appnext", "adClicked", ad.getAdTitle());
    }

    public void adImpression(AppnextAd ad) {
        AdInventory.log("Appnext", "adImpression", ad.getAdTitle());
    }
}
