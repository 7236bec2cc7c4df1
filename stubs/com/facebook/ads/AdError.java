/*
 * Stand-in for the Facebook Audience Network SDK's error (com.facebook.ads).
 */
package com.facebook.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
