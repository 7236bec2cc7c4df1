/*
 * Stand-in for the Appnext SDK's ECPM answer (com.appnext).
 */
package com.appnext.core;

public class ECPM {

    private final float ecpm;

    public ECPM(float ecpm) {
        this.ecpm = ecpm;
    }

    public float getEcpm() {
        return ecpm;
    }
}
