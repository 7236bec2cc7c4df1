/*
 * Stand-in for the Mobvista SDK's native ad loader (com.mobvista.msdk): serves the inventory's
 * mobvista|native lines, at most ad_num of them, and reports clicks on registered views.
 */
package com.mobvista.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import inventory.AdInventory;

public class MvNativeHandler {

    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MvNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped, so its download and redirection callbacks never come; the Mobvista
     * SDK reports them.
     */
    public void setTrackingListener(NativeListener.NativeTrackingListener trackingListener) {
    }

    public void load() {
        Object num = properties.get("ad_num");
        final List<Campaign> campaigns = new ArrayList<>();
        for (String[] fields : AdInventory.lines("mobvista", "native", num instanceof Integer ? (Integer) num : 1)) {
            campaigns.add(new Campaign(fields));
        }
        AdInventory.post(() -> {
            if (listener == null) {
                return;
            }
            if (campaigns.isEmpty()) {
                listener.onAdLoadError("no fill for " + properties.get("unit_id"));
            } else {
                listener.onAdLoaded(campaigns, 0);
            }
        });
    }

    /**
     * A click only logs and reports, where the Mobvista SDK also opens the ad.
     */
    public void registerView(View view, final Campaign campaign) {
        view.setOnClickListener(v -> {
            AdInventory.log("Mobvista", "click", campaign.getAppName());
            if (listener != null) {
                listener.onAdClick(campaign);
            }
        });
    }
}
