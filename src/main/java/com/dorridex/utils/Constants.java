/*
 * Groups shared constants for ad-driven list screens: integer codes that tell ad sources apart, an
 * item size enum, and RecyclerView view holders for each row layout. Each holder's constructor
 * looks up its child views once by resource id, so an adapter can bind ad data without searching
 * the view tree again. The holders share ids such as title, des and image, so every layout they
 * inflate must declare those ids with matching view types. Nothing here keeps state beyond the
 * views each holder stores.
 */
package com.dorridex.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.AdChoicesView;
import com.dorridex.main.R;

public class Constants {

    /**
     * Distinct integer codes from 0 to 4, one per ad source, so any two sources can be told apart
     * by a plain int comparison or switch label.
     */
    public static final int APPNEXT = 2;
    public static final int APPNEXT_NEW = 4;
    public static final int MOBVISTA = 1;
    public static final int FACEBOOK = 0;
    public static final int STARTAPP= 3;

    /**
     * item type
     */
    public enum ItemType {
        SMALL, BIG
    }

    /**
     * Row with text, an icon and an ad container; adChoicesView is not looked up in the
     * constructor, so it stays null until the binding code assigns it.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView des;
        public ImageView icon;
        public AdChoicesView adChoicesView;
        public RelativeLayout adlayout;

        public ItemViewHolder( View itemView) {
            super(itemView);

            // Each cast throws ClassCastException if the layout puts another view type under that
            // id, and an id missing from the inflated layout leaves its field null.
            title = (TextView) itemView.findViewById(R.id.title);
            des = (TextView) itemView.findViewById(R.id.des);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            adlayout = (RelativeLayout) itemView.findViewById(R.id.adlayout);
        }
    }

    /**
     * Same text, icon and container fields as ItemViewHolder, but wraps an Appnext NativeAdView
     * found under na_view instead of an AdChoicesView.
     */
    public static class ItemAppnextViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView des;
        public ImageView icon;
        public NativeAdView adNativeAdView;
        public RelativeLayout adlayout;


        public ItemAppnextViewHolder( View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            des = (TextView) itemView.findViewById(R.id.des);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            adNativeAdView = (NativeAdView) itemView.findViewById(R.id.na_view);
            adlayout = (RelativeLayout) itemView.findViewById(R.id.adlayout);
        }
    }

    /**
     * Holds only the three containers entrance1 to entrance3 of one row and binds no text or
     * images itself.
     */
    public static class ItemLayoutViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout1;
        public RelativeLayout layout2;
        public RelativeLayout layout3;

        public ItemLayoutViewHolder( View itemView) {
            super(itemView);

            layout1 = (RelativeLayout) itemView.findViewById(R.id.entrance1);
            layout2 = (RelativeLayout) itemView.findViewById(R.id.entrance2);
            layout3 = (RelativeLayout) itemView.findViewById(R.id.entrance3);

        }
    }

    /**
     * Rounded card for a Facebook ad; media is written with its full name because the imported
     * Appnext MediaView already takes the short name.
     */
    public static class ItemShapeCornerFacebookViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView des;
        public com.facebook.ads.MediaView media;
        public ImageView image;
        public Button action;
        /**
         * Not looked up in the constructor, so it is null until set elsewhere.
         */
        public AdChoicesView adChoicesView;

        public LinearLayout layout;


        public ItemShapeCornerFacebookViewHolder( View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            des = (TextView) itemView.findViewById(R.id.des);
            media = (com.facebook.ads.MediaView) itemView.findViewById(R.id.native_ad_media);
            image = (ImageView) itemView.findViewById(R.id.image);
            action = (Button) itemView.findViewById(R.id.action);

            layout = (LinearLayout) itemView.findViewById(R.id.item_shape_corner_layout);

        }
    }

    /**
     * Smallest card variant: text, one image and the card layout, with no media view or action
     * button.
     */
    public static class ItemShapeCornerMobViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView des;
        public ImageView imageView;

        public LinearLayout layout;


        public ItemShapeCornerMobViewHolder( View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            des = (TextView) itemView.findViewById(R.id.des);
            imageView = (ImageView) itemView.findViewById(R.id.image);

            layout = (LinearLayout) itemView.findViewById(R.id.item_shape_corner_layout);

        }
    }

    /**
     * Appnext card variant; unlike ItemAppnextViewHolder it finds its NativeAdView under ad_view,
     * so a layout built for one holder does not fit the other.
     */
    public static class ItemShapeCornerAppnextViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView des;
        public ImageView image;
        public Button action;
        public MediaView media;
        public NativeAdView adNativeAdView;

        public LinearLayout layout;

        public ItemShapeCornerAppnextViewHolder( View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            des = (TextView) itemView.findViewById(R.id.des);
            image = (ImageView) itemView.findViewById(R.id.image);
            action = (Button) itemView.findViewById(R.id.action);
            // This is the imported Appnext MediaView, while the Facebook card casts the same
            // native_ad_media id to the Facebook MediaView, so each card needs its own layout
            // file.
            media = (MediaView) itemView.findViewById(R.id.native_ad_media);
            layout = (LinearLayout) itemView.findViewById(R.id.item_shape_corner_layout);
            adNativeAdView = (NativeAdView) itemView.findViewById(R.id.ad_view);

        }
    }





}
