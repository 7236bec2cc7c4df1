/*
 * Stand-in for the Appnext SDK's media view (com.appnext): shows the ad's image through Picasso.
 */
package com.appnext.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class MediaView extends FrameLayout {

    private final ImageView image;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMute(boolean mute) {
        // The stand-in shows images only, so there is no sound to mute.
    }

    void show(String url) {
        Picasso.with(getContext()).load(url).into(image);
    }
}
