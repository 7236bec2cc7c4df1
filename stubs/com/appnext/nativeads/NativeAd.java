/*
 * Stand-in for the Appnext SDK's native ad (com.appnext), which no reachable registry serves:
 * loads the inventory's first appnext|native|title|description|icon|image|rating|cta line and
 * reports clicks and impressions to its listener.
 */
package com.appnext.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.appnext.core.AppnextError;
import com.squareup.picasso.Picasso;

import java.util.List;

import inventory.AdInventory;

public class NativeAd {

    private final Context context;
    private final String placementId;
    private NativeAdListener listener;
    private String[] fields;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * Does nothing here, while the real SDK uses this color for its privacy icon.
     */
    public void setPrivacyPolicyColor(int color) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        final List<String[]> ads = AdInventory.lines("appnext", "native", 1);
        AdInventory.post(() -> {
            if (ads.isEmpty()) {
                if (listener != null) {
                    listener.onError(this, new AppnextError("no fill for " + placementId));
                }
                return;
            }
            fields = ads.get(0);
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isLoaded() {
        return fields != null;
    }

    public String getAdTitle() {
        return AdInventory.field(fields, 0);
    }

    public String getAdDescription() {
        return AdInventory.field(fields, 1);
    }

    public String getIconURL() {
        return AdInventory.field(fields, 2);
    }

    public String getStoreRating() {
        return AdInventory.field(fields, 4);
    }

    public String getCTAText() {
        return AdInventory.field(fields, 5);
    }

    public void downloadAndDisplayImage(ImageView view, String url) {
        Picasso.with(context).load(url).into(view);
    }

    public void setMediaView(MediaView mediaView) {
        mediaView.show(AdInventory.field(fields, 3));
    }

    public void registerClickableViews(View view) {
        view.setOnClickListener(v -> {
            AdInventory.log("Appnext", "NativeAd click", getAdTitle());
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    public void setNativeAdView(NativeAdView view) {
        AdInventory.log("Appnext", "NativeAd impression", getAdTitle());
        if (listener != null) {
            listener.adImpression(this);
        }
    }
}
