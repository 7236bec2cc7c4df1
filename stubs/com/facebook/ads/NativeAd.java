/*
 * Stand-in for the Facebook Audience Network SDK's native ad (com.facebook.ads): one inventory
 * line facebook|native|title|description|icon|image|rating|cta; a click on its registered view
 * is logged.
 */
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import inventory.AdInventory;

public class NativeAd {

    public enum MediaCacheFlag { ALL }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }
    }

    private final String[] fields;
    private View registeredView;

    NativeAd(String[] fields) {
        this.fields = fields;
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        Picasso.with(view.getContext()).load(image.url).into(view);
    }

    /**
     * Always true here, even before anything has loaded, while the real SDK reports whether the ad
     * has loaded.
     */
    public boolean isAdLoaded() {
        return true;
    }

    public String getAdTitle() {
        return AdInventory.field(fields, 0);
    }

    public Image getAdIcon() {
        return new Image(AdInventory.field(fields, 2));
    }

    String getAdImageUrl() {
        return AdInventory.field(fields, 3);
    }

    public String getAdCallToAction() {
        return AdInventory.field(fields, 5);
    }

    public void registerViewForInteraction(View view) {
        registeredView = view;
        view.setOnClickListener(v -> AdInventory.log("Facebook", "click", getAdTitle()));
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }
}
