/*
 * Stand-in for the Facebook Audience Network SDK's media view (com.facebook.ads): shows the ad's
 * image through Picasso.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

import inventory.AdImageFrame;

public class MediaView extends AdImageFrame {

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        show(nativeAd.getAdImageUrl());
    }
}
