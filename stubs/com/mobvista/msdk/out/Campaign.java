/*
 * Stand-in for the Mobvista SDK's native ad (com.mobvista.msdk): one inventory line
 * mobvista|native|title|description|icon|image|rating.
 */
package com.mobvista.msdk.out;

import inventory.AdInventory;

/**
 * Values come from one inventory line; blank text fields give null, a blank rating 0.
 */
public class Campaign {

    private final String[] fields;

    Campaign(String[] fields) {
        this.fields = fields;
    }

    public String getAppName() {
        return AdInventory.field(fields, 0);
    }

    public String getIconUrl() {
        return AdInventory.field(fields, 2);
    }

    public String getImageUrl() {
        return AdInventory.field(fields, 3);
    }

    public double getRating() {
        return AdInventory.number(fields, 4);
    }
}
