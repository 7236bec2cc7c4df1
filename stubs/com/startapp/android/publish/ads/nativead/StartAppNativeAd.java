/*
 * Stand-in for the StartApp SDK's native ad loader (com.startapp.android.publish), which no
 * reachable registry serves: loads at most setAdsNumber of the inventory's startapp|native lines.
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import inventory.AdInventory;

public class StartAppNativeAd extends Ad {

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    /**
     * The context is ignored in this stub.
     */
    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
        final ArrayList<NativeAdDetails> loaded = new ArrayList<>();
        for (String[] fields : AdInventory.lines("startapp", "native", preferences.adsNumber)) {
            loaded.add(new NativeAdDetails(fields));
        }
        // nativeAds is replaced only when the posted callback runs; finding no lines reports
        // failure.
        AdInventory.post(() -> {
            nativeAds.clear();
            nativeAds.addAll(loaded);
            if (loaded.isEmpty()) {
                listener.onFailedToReceiveAd(this);
            } else {
                listener.onReceiveAd(this);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
