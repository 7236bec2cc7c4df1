/*
 * Stand-in for the StartApp SDK's native ad (com.startapp.android.publish): one inventory line
 * startapp|native|title|description|icon|image|rating; clicks and impressions are logged.
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import inventory.AdInventory;

public class NativeAdDetails {

    private final String[] fields;

    NativeAdDetails(String[] fields) {
        this.fields = fields;
    }

    public String getTitle() {
        return AdInventory.field(fields, 0);
    }

    public String getImageUrl() {
        return AdInventory.field(fields, 2);
    }

    public String getSecondaryImageUrl() {
        return AdInventory.field(fields, 3);
    }

    public double getRating() {
        return AdInventory.number(fields, 4);
    }

    /**
     * Nothing opens, unlike StartApp, whose sendClick opens the ad's target.
     */
    public void sendClick(Context context) {
        AdInventory.log("StartApp", "sendClick", getTitle());
    }

    public void sendImpression(Context context) {
        AdInventory.log("StartApp", "sendImpression", getTitle());
    }
}
