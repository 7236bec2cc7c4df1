/*
 * Stand-in for the Appnext SDK's API ad (com.appnext): one inventory line
 * appnext|api|title|description|icon|image|rating.
 */
package com.appnext.appnextsdk.API;

import inventory.AdInventory;

/**
 * Values come from one inventory line; blank or missing fields give null.
 */
public class AppnextAd {

    private final String[] fields;

    AppnextAd(String[] fields) {
        this.fields = fields;
    }

    public String getAdTitle() {
        return AdInventory.field(fields, 0);
    }

    public String getImageURL() {
        return AdInventory.field(fields, 2);
    }

    public String getWideImageURL() {
        return AdInventory.field(fields, 3);
    }

    public String getStoreRating() {
        return AdInventory.field(fields, 4);
    }
}
