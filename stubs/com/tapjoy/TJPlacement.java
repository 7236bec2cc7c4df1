/*
 * Stand-in for the Tapjoy SDK's placement (com.tapjoy): its content is ready when the inventory
 * holds a tapjoy|placement|name line for it; showing it is logged.
 */
package com.tapjoy;

import inventory.AdInventory;

public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        final boolean held = AdInventory.has("tapjoy", "placement", name);
        AdInventory.post(() -> {
            if (held) {
                listener.onRequestSuccess(this);
                contentReady = true;
                listener.onContentReady(this);
            } else {
                listener.onRequestFailure(this, new TJError("no content for " + name));
            }
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    /**
     * Nothing is displayed and onContentDismiss never comes; Tapjoy calls it when the user closes
     * the content.
     */
    public void showContent() {
        AdInventory.log("Tapjoy", "showContent", name);
        contentReady = false;
        listener.onContentShow(this);
    }
}
