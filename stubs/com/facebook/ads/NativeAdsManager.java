/*
 * Stand-in for the Facebook Audience Network SDK's ad loader (com.facebook.ads), which no
 * reachable registry serves: loads at most its count of the inventory's facebook|native lines
 * and hands them out one by one.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;

import inventory.AdInventory;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final String placementId;
    private final int count;
    private final Deque<NativeAd> ads = new ArrayDeque<>();
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored and no media is fetched, unlike Audience Network, which caches the media
     * the flag names before calling onAdsLoaded.
     */
    public void loadAds(NativeAd.MediaCacheFlag flag) {
        final Deque<NativeAd> loaded = new ArrayDeque<>();
        for (String[] fields : AdInventory.lines("facebook", "native", count)) {
            loaded.add(new NativeAd(fields));
        }
        AdInventory.post(() -> {
            ads.clear();
            ads.addAll(loaded);
            if (listener == null) {
                return;
            }
            if (loaded.isEmpty()) {
                listener.onAdError(new AdError("no fill for " + placementId));
            } else {
                listener.onAdsLoaded();
            }
        });
    }

    public NativeAd nextNativeAd() {
        return ads.poll();
    }
}
