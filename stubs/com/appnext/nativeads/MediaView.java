/*
 * Stand-in for the Appnext SDK's media view (com.appnext): shows the ad's image through Picasso.
 */
package com.appnext.nativeads;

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

    public void setMute(boolean mute) {
        // The stand-in shows images only, so there is no sound to mute.
    }
}
