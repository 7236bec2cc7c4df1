/*
 * Shows a mixed list of native ads from several ad networks in a RecyclerView, in either a small
 * or a large card style chosen once at construction. getItemViewType maps each entry's class to a
 * network id from Constants. onCreateViewHolder inflates the layout and holder for that id and
 * style. onBindViewHolder casts the holder and the entry back to the matching types, fills the
 * title, image and text, and then registers clicks or impressions with that ad's network.
 * setAdlist swaps the list reference only, so the caller must notify the adapter afterwards.
 */
package com.dorridex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.appnextsdk.API.AppnextAd;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.dorridex.main.R;
import com.dorridex.utils.AdManager;
import com.dorridex.utils.Constants;
import com.mobvista.msdk.out.Campaign;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import java.util.List;
import java.util.Random;

public class ShapeCornerAdapter extends RecyclerView.Adapter {
    /**
     * Context used for Picasso loads, AdChoicesView creation, AdManager lookups and StartApp click
     * and impression calls.
     */
    private Context ct;
    /**
     * Holds entries of any of the five ad classes tested in getItemViewType. The list is kept by
     * reference, and a null list counts as empty in getItemCount.
     */
    private List<Object> adlist;
    /**
     * Only supplies the random digits in the large-mode Facebook and Mobvista description text.
     */
    private Random random;
    /**
     * True selects the small layouts and false the shape-corner layouts. It is set only in the
     * constructor, so a holder created by onCreateViewHolder always matches the branch
     * onBindViewHolder takes.
     */
    private boolean istoshowsmall=false;

    public ShapeCornerAdapter(Context context, List<Object> adlist,boolean istoshowsmall) {
        this.ct=context;
        this.adlist=adlist;
        this.random=new Random();
        this.istoshowsmall=istoshowsmall;
    }

    /**
     * Replaces the reference without notifying, so RecyclerView keeps its old item count until the
     * caller calls a notify method, as AdFragment.notifyHaveAd does.
     */
    public void setAdlist(List<Object> adlist) {
        this.adlist = adlist;
    }

    // View type per ad network: the network ids of Constants (APPNEXT is the Appnext API ad,
    // APPNEXT_NEW the Appnext native ad)
    @Override
    public int getItemViewType(int position) {
        // Entries are tested in this order, and NativeAd here is the Facebook class while the
        // Appnext native class is named in full. An entry matching none of them, null included,
        // gets the base adapter's type, which neither switch below lists.
        return adlist.get(position) instanceof NativeAd ? Constants.FACEBOOK
                : adlist.get(position) instanceof Campaign ? Constants.MOBVISTA
                : adlist.get(position) instanceof AppnextAd ? Constants.APPNEXT
                : adlist.get(position) instanceof NativeAdDetails ? Constants.STARTAPP
                : adlist.get(position) instanceof com.appnext.nativeads.NativeAd ? Constants.APPNEXT_NEW
                :super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // In small mode, every type but APPNEXT_NEW shares item_small and ItemViewHolder, so the
        // binder below casts the others to ItemViewHolder.
        if (istoshowsmall){
            switch (viewType) {
                case Constants.APPNEXT_NEW:
                    View appnextview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small_appnext, parent, false);
                    holder = new Constants.ItemAppnextViewHolder(appnextview);
                    break;
                default:
                    View smallview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small, parent, false);
                    holder = new Constants.ItemViewHolder(smallview);
                    break;
            }
        }
        else {
            // In large mode, MOBVISTA, APPNEXT and STARTAPP share one layout and holder. Only the
            // five network types get a holder here.
            switch (viewType) {
                case Constants.APPNEXT_NEW:
                    View appnextview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape_corner_appnext_nativenew, parent, false);
                    holder = new Constants.ItemShapeCornerAppnextViewHolder(appnextview);
                    break;
                case Constants.FACEBOOK:
                    View faceview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape_corner_facebook, parent, false);
                    holder = new Constants.ItemShapeCornerFacebookViewHolder(faceview);
                    break;
                case Constants.MOBVISTA:
                case Constants.APPNEXT:
                case Constants.STARTAPP:
                    View mobview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape_corner, parent, false);
                    holder = new Constants.ItemShapeCornerMobViewHolder(mobview);
                    break;
            }
        }
        return holder;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Branches on the same flag as onCreateViewHolder, so each cast below meets the holder
        // class that was created for this type in this mode.
        if (istoshowsmall){
            switch (getItemViewType(position)) {
                case Constants.FACEBOOK:
                    Constants.ItemViewHolder faceViewHolder = (Constants.ItemViewHolder) holder;
                    NativeAd nativeAd = (NativeAd) adlist.get(position);
                    // A null or not-yet-loaded ad is skipped, and the holder's views are left as
                    // they were.
                    if (nativeAd != null && nativeAd.isAdLoaded()) {
                        // The AdChoicesView is built once per holder and kept across rebinds, so a
                        // recycled holder keeps the first one it got instead of stacking another
                        // copy into adlayout.
                        if (faceViewHolder.adChoicesView==null){
                            faceViewHolder.adChoicesView = new AdChoicesView(ct, nativeAd, true);
                            faceViewHolder.adlayout.addView(faceViewHolder.adChoicesView);
                        }
                        NativeAd.Image adIcon = nativeAd.getAdIcon();
                        NativeAd.downloadAndDisplayImage(adIcon, faceViewHolder.icon);
                        faceViewHolder.title.setText(nativeAd.getAdTitle());
                        faceViewHolder.des.setText(nativeAd.getAdCallToAction());
                        // Drops any earlier view registration of this ad before registering the
                        // current holder's layout, since a rebound ad may have been tied to a
                        // different recycled view.
                        nativeAd.unregisterView();
                        nativeAd.registerViewForInteraction(faceViewHolder.adlayout);
                    }
                    break;
                case Constants.MOBVISTA:
                    Constants.ItemViewHolder mobViewHolder = (Constants.ItemViewHolder) holder;
                    Campaign campaign = (Campaign) adlist.get(position);
                    if (campaign != null) {
                        mobViewHolder.title.setText(campaign.getAppName());
                        Picasso.with(ct).load(campaign.getIconUrl()).into(mobViewHolder.icon);
                        // Mobvista click handling goes through the shared native handler from
                        // AdManager, with no listener set here.
                        AdManager.getAdManagerInstance(ct).getMvNativeHandler().registerView(mobViewHolder.adlayout, campaign);
                    }
                    break;
                case Constants.APPNEXT:
                    Constants.ItemViewHolder appnextViewHolder = (Constants.ItemViewHolder) holder;
                    // Declared final so the anonymous click listener can capture it.
                    final AppnextAd appnextAd = (AppnextAd) adlist.get(position);
                    if (appnextAd != null) {
                        appnextViewHolder.title.setText(appnextAd.getAdTitle());
                        Picasso.with(ct).load(appnextAd.getImageURL()).into(appnextViewHolder.icon);
                        // Appnext API ads report clicks and impressions by hand. The listener
                        // reports a click through AdManager's API object, and the impression is
                        // sent on every bind, so an item that scrolls back into view reports it
                        // again.
                        appnextViewHolder.adlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdManager.getAdManagerInstance(ct).getApi().adClicked(appnextAd);
                            }
                        });
                        AdManager.getAdManagerInstance(ct).getApi().adImpression(appnextAd);
                    }
                    break;
                case Constants.STARTAPP:
                    Constants.ItemViewHolder  startAppViewHolder = (Constants.ItemViewHolder )holder;
                    // Final for capture by the listener; StartApp ads send their own click and
                    // impression, given the context.
                    final NativeAdDetails adDetails = (NativeAdDetails) adlist.get(position);
                    if (adDetails != null) {
                        startAppViewHolder.title.setText(adDetails.getTitle());
                        Picasso.with(ct).load(adDetails.getImageUrl()).into(startAppViewHolder.icon);
                        startAppViewHolder.adlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                adDetails.sendClick(ct);
                            }
                        });
                        adDetails.sendImpression(ct);
                    }
                    break;
                case Constants.APPNEXT_NEW:
                    Constants.ItemAppnextViewHolder appnextNewViewHolder = (Constants.ItemAppnextViewHolder) holder;
                    com.appnext.nativeads.NativeAd nativeappnextAd = (com.appnext.nativeads.NativeAd) adlist.get(position);
                    if (nativeappnextAd != null) {
                        // The Appnext native ad loads its own icon, takes adlayout as its
                        // clickable view and is then attached to the holder's native ad view.
                        nativeappnextAd.downloadAndDisplayImage(appnextNewViewHolder.icon, nativeappnextAd.getIconURL());
                        appnextNewViewHolder.title.setText(nativeappnextAd.getAdTitle());
                        appnextNewViewHolder.des.setText(nativeappnextAd.getAdDescription());
                        nativeappnextAd.registerClickableViews(appnextNewViewHolder.adlayout);
                        nativeappnextAd.setNativeAdView(appnextNewViewHolder.adNativeAdView);
                    }
                    break;
            }
        }
        else {
            switch (getItemViewType(position)) {
                case Constants.FACEBOOK:
                    Constants.ItemShapeCornerFacebookViewHolder faceViewHolder = (Constants.ItemShapeCornerFacebookViewHolder) holder;
                    NativeAd nativeAd = (NativeAd) adlist.get(position);
                    if (nativeAd != null && nativeAd.isAdLoaded()) {
                        // Hides the static image so the Facebook card shows its media view
                        // instead.
                        faceViewHolder.image.setVisibility(View.GONE);
                        if (faceViewHolder.adChoicesView==null){
                            faceViewHolder.adChoicesView = new AdChoicesView(ct, nativeAd, true);
                            // In this layout the AdChoicesView goes into the media view rather
                            // than an outer layout.
                            faceViewHolder.media.addView(faceViewHolder.adChoicesView);
                        }
                        faceViewHolder.title.setText(nativeAd.getAdTitle());
                        // nextInt(5) gives 0 to 4, and + runs left to right, so 3 + 2 becomes 5
                        // before the join, giving text from "2 Million" to "6 Million".
                        faceViewHolder.des.setText(random.nextInt(5) + 2 + " Million");
                        faceViewHolder.action.setText(nativeAd.getAdCallToAction());
                        faceViewHolder.media.setNativeAd(nativeAd);
                        nativeAd.unregisterView();
                        // Registration is made on the whole card layout, after the old
                        // registration is dropped as in small mode.
                        nativeAd.registerViewForInteraction(faceViewHolder.layout);
                    }
                    break;
                case Constants.MOBVISTA:
                    Constants.ItemShapeCornerMobViewHolder mobViewHolder = (Constants.ItemShapeCornerMobViewHolder) holder;
                    Campaign campaign = (Campaign) adlist.get(position);
                    if (campaign != null) {
                        mobViewHolder.title.setText(campaign.getAppName());
                        // Joins the integer part of the rating with a random digit from 0 to 9: a
                        // rating of 4.3 and a draw of 7 show "4.7 Million".
                        mobViewHolder.des.setText((int) campaign.getRating() + "." + random.nextInt(10) + " Million");
                        Picasso.with(ct).load(campaign.getImageUrl()).into(mobViewHolder.imageView);
                        AdManager.getAdManagerInstance(ct).getMvNativeHandler().registerView(mobViewHolder.layout, campaign);
                    }
                    break;
                case Constants.APPNEXT:
                    Constants.ItemShapeCornerMobViewHolder appnextViewHolder = (Constants.ItemShapeCornerMobViewHolder) holder;
                    final AppnextAd appnextAd = (AppnextAd) adlist.get(position);
                    if (appnextAd != null) {
                        appnextViewHolder.title.setText(appnextAd.getAdTitle());
                        appnextViewHolder.des.setText(appnextAd.getStoreRating() + " Million");
                        // Large mode loads the wide image, while small mode loads the icon URL.
                        Picasso.with(ct).load(appnextAd.getWideImageURL()).into(appnextViewHolder.imageView);
                        appnextViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdManager.getAdManagerInstance(ct).getApi().adClicked(appnextAd);
                            }
                        });
                        // Sent on every bind, as in small mode.
                        AdManager.getAdManagerInstance(ct).getApi().adImpression(appnextAd);
                    }
                    break;
                case Constants.STARTAPP:
                    Constants.ItemShapeCornerMobViewHolder  startAppViewHolder = (Constants.ItemShapeCornerMobViewHolder )holder;
                    final NativeAdDetails adDetails = (NativeAdDetails) adlist.get(position);
                    if (adDetails != null) {
                        startAppViewHolder.title.setText(adDetails.getTitle());
                        // The cast drops the fraction, so a rating of 4.6 shows "4 Million".
                        startAppViewHolder.des.setText((int) adDetails.getRating() + " Million");
                        // Large mode loads the secondary image, while small mode loads the main
                        // image URL.
                        Picasso.with(ct).load(adDetails.getSecondaryImageUrl()).into(startAppViewHolder.imageView);
                        startAppViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                adDetails.sendClick(ct);
                            }
                        });
                        adDetails.sendImpression(ct);
                    }
                    break;
                case Constants.APPNEXT_NEW:
                    Constants.ItemShapeCornerAppnextViewHolder appnextNewViewHolder = (Constants.ItemShapeCornerAppnextViewHolder) holder;
                    com.appnext.nativeads.NativeAd nativeappnextAd = (com.appnext.nativeads.NativeAd) adlist.get(position);
                    if (nativeappnextAd != null) {
                        // The media view is muted before the ad is attached to it.
                        appnextNewViewHolder.media.setMute(true);
                        nativeappnextAd.setMediaView(appnextNewViewHolder.media);
                        appnextNewViewHolder.action.setText(nativeappnextAd.getCTAText());
                        appnextNewViewHolder.title.setText(nativeappnextAd.getAdTitle());
                        appnextNewViewHolder.des.setText(nativeappnextAd.getStoreRating() + " Million");
                        nativeappnextAd.registerClickableViews(appnextNewViewHolder.layout);
                        nativeappnextAd.setNativeAdView(appnextNewViewHolder.adNativeAdView);
                    }
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so the adapter can be built before any ads arrive.
        return adlist==null ? 0 :adlist.size();
    }

}
