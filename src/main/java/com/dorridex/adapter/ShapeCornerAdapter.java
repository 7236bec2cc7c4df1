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

/**
 * Binds a mixed list of ad objects from several networks into rows. istoshowsmall is fixed at
 * construction and picks the small or the large row layouts for every row.
 */
public class ShapeCornerAdapter extends RecyclerView.Adapter {
    private Context ct;
    private List<Object> adlist;
    private Random random;
    private boolean istoshowsmall=false;

    public ShapeCornerAdapter(Context context, List<Object> adlist,boolean istoshowsmall) {
        this.ct=context;
        this.adlist=adlist;
        this.random=new Random();
        this.istoshowsmall=istoshowsmall;
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged afterwards, as
     * AdFragment does.
     */
    public void setAdlist(List<Object> adlist) {
        this.adlist = adlist;
    }

    // View type per ad network: 0 Facebook, 1 Mobvista, 2 Appnext API, 3 StartApp, 4 Appnext native
    @Override
    public int getItemViewType(int position) {
        // Two unrelated classes are both named NativeAd, so the Appnext one is written fully
        // qualified. Each row's type comes only from the runtime class of its element.
        return adlist.get(position) instanceof NativeAd ? 0
                : adlist.get(position) instanceof Campaign ? 1
                : adlist.get(position) instanceof AppnextAd ? 2
                : adlist.get(position) instanceof NativeAdDetails ? 3
                : adlist.get(position) instanceof com.appnext.nativeads.NativeAd ? 4
                :super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // In small mode, types 0–3 share item_small and ItemViewHolder. Only type 4 gets its own
        // layout, so the binder below casts types 0–3 to ItemViewHolder.
        if (istoshowsmall){
            switch (viewType) {
                case 4:
                    View appnextview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small_appnext, parent, false);
                    holder = new Constants.ItemAppnextViewHolder(appnextview);
                    break;
                default:
                    View faceview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small, parent, false);
                    holder = new Constants.ItemViewHolder(faceview);
                    break;
            }
        }
        else {
            // In large mode, types 1–3 share one layout and holder. Only types 0–4 get a holder
            // here.
            switch (viewType) {
                case 4:
                    View appnextview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape_corner_appnext_nativenew, parent, false);
                    holder = new Constants.ItemShapeCornerAppnextViewHolder(appnextview);
                    break;
                case 0:
                    View faceview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape_corner_facebook, parent, false);
                    holder = new Constants.ItemShapeCornerFacebookViewHolder(faceview);
                    break;
                case 1:
                case 2:
                case 3:
                    View mobview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shape_corner, parent, false);
                    holder = new Constants.ItemShapeCornerMobViewHolder(mobview);
                    break;
            }
        }
        return holder;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This branch must match the one taken in onCreateViewHolder, because every cast below
        // assumes those holder classes. Both read the same istoshowsmall, which never changes
        // after construction.
        if (istoshowsmall){
            switch (getItemViewType(position)) {
                case 0:
                    Constants.ItemViewHolder faceViewHolder = (Constants.ItemViewHolder) holder;
                    NativeAd nativeAd = (NativeAd) adlist.get(position);
                    if (nativeAd != null && nativeAd.isAdLoaded()) {
                        // The AdChoicesView is added only once per holder. A recycled holder keeps
                        // the view built for the first ad bound to it.
                        if (faceViewHolder.adChoicesView==null){
                            faceViewHolder.adChoicesView = new AdChoicesView(ct, nativeAd, true);
                            faceViewHolder.adlayout.addView(faceViewHolder.adChoicesView);
                        }
                        NativeAd.Image adIcon = nativeAd.getAdIcon();
                        NativeAd.downloadAndDisplayImage(adIcon, faceViewHolder.icon);
                        faceViewHolder.title.setText(nativeAd.getAdTitle());
                        faceViewHolder.des.setText(nativeAd.getAdCallToAction());
                        // The ad is released from any view it was registered to before it is
                        // attached to this holder's layout.
                        nativeAd.unregisterView();
                        nativeAd.registerViewForInteraction(faceViewHolder.adlayout);
                    }
                    break;
                case 1:
                    Constants.ItemViewHolder mobViewHolder = (Constants.ItemViewHolder) holder;
                    Campaign campaign = (Campaign) adlist.get(position);
                    if (campaign != null) {
                        mobViewHolder.title.setText(campaign.getAppName());
                        Picasso.with(ct).load(campaign.getIconUrl()).into(mobViewHolder.icon);
                        // Mobvista clicks and impressions go through the shared handler from
                        // AdManager, attached to the whole row.
                        AdManager.getAdManagerInstance(ct).getMvNativeHandler().registerView(mobViewHolder.adlayout, campaign);
                    }
                    break;
                case 2:
                    Constants.ItemViewHolder mobViewHolder2 = (Constants.ItemViewHolder) holder;
                    final AppnextAd campaign2 = (AppnextAd) adlist.get(position);
                    if (campaign2 != null) {
                        mobViewHolder2.title.setText(campaign2.getAdTitle());
                        Picasso.with(ct).load(campaign2.getImageURL()).into(mobViewHolder2.icon);
                        // This network has no view registration here. Clicks are reported by this
                        // listener.
                        mobViewHolder2.adlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdManager.getAdManagerInstance(ct).getApi().adClicked(campaign2);
                            }
                        });
                        // Runs on every bind, so rebinding the same position reports another
                        // impression.
                        AdManager.getAdManagerInstance(ct).getApi().adImpression(campaign2);
                    }
                    break;
                case 3:
                    Constants.ItemViewHolder  mobViewHolder1 = (Constants.ItemViewHolder )holder;
                    final NativeAdDetails campaign1 = (NativeAdDetails) adlist.get(position);
                    if (campaign1 != null) {
                        mobViewHolder1.title.setText(campaign1.getTitle());
                        Picasso.with(ct).load(campaign1.getImageUrl()).into(mobViewHolder1.icon);
                        // StartApp rows report clicks and impressions through the ad object with
                        // the adapter's context.
                        mobViewHolder1.adlayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                campaign1.sendClick(ct);
                            }
                        });
                        campaign1.sendImpression(ct);
                    }
                    break;
                case 4:
                    Constants.ItemAppnextViewHolder appnextNewViewHolder = (Constants.ItemAppnextViewHolder) holder;
                    com.appnext.nativeads.NativeAd nativeappnextAd = (com.appnext.nativeads.NativeAd) adlist.get(position);
                    if (nativeappnextAd != null) {
                        // The icon is loaded by the Appnext ad itself, not Picasso. Clickable
                        // views are registered before the ad view is set.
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
                case 0:
                    Constants.ItemShapeCornerFacebookViewHolder faceViewHolder = (Constants.ItemShapeCornerFacebookViewHolder) holder;
                    NativeAd nativeAd = (NativeAd) adlist.get(position);
                    if (nativeAd != null && nativeAd.isAdLoaded()) {
                        // The media view shows the creative, so the plain image view is hidden.
                        faceViewHolder.image.setVisibility(View.GONE);
                        if (faceViewHolder.adChoicesView==null){
                            faceViewHolder.adChoicesView = new AdChoicesView(ct, nativeAd, true);
                            faceViewHolder.media.addView(faceViewHolder.adChoicesView);
                        }
                        faceViewHolder.title.setText(nativeAd.getAdTitle());
                        // nextInt(5) + 2 is added as ints before the string join, giving 2–6. For
                        // example, 3 gives "5 Million".
                        faceViewHolder.des.setText(String.valueOf(random.nextInt(5) + 2 + " Million"));
                        faceViewHolder.action.setText(nativeAd.getAdCallToAction());
                        faceViewHolder.media.setNativeAd(nativeAd);
                        nativeAd.unregisterView();
                        nativeAd.registerViewForInteraction(faceViewHolder.layout);
                    }
                    break;
                case 1:
                    Constants.ItemShapeCornerMobViewHolder mobViewHolder = (Constants.ItemShapeCornerMobViewHolder) holder;
                    Campaign campaign = (Campaign) adlist.get(position);
                    if (campaign != null) {
                        mobViewHolder.title.setText(campaign.getAppName());
                        // The rating is truncated to its whole part, and a random digit 0–9
                        // follows the dot. For example, rating 4.8 with digit 3 gives "4.3
                        // Million".
                        mobViewHolder.des.setText(String.valueOf((int) campaign.getRating() + "." + random.nextInt(10) + " Million"));
                        Picasso.with(ct).load(campaign.getImageUrl()).into(mobViewHolder.imageView);
                        AdManager.getAdManagerInstance(ct).getMvNativeHandler().registerView(mobViewHolder.layout, campaign);
                    }
                    break;
                case 2:
                    Constants.ItemShapeCornerMobViewHolder mobViewHolder2 = (Constants.ItemShapeCornerMobViewHolder) holder;
                    final AppnextAd campaign2 = (AppnextAd) adlist.get(position);
                    if (campaign2 != null) {
                        mobViewHolder2.title.setText(campaign2.getAdTitle());
                        mobViewHolder2.des.setText(String.valueOf(campaign2.getStoreRating() + " Million"));
                        Picasso.with(ct).load(campaign2.getWideImageURL()).into(mobViewHolder2.imageView);
                        mobViewHolder2.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdManager.getAdManagerInstance(ct).getApi().adClicked(campaign2);
                            }
                        });
                        AdManager.getAdManagerInstance(ct).getApi().adImpression(campaign2);
                    }
                    break;
                case 3:
                    Constants.ItemShapeCornerMobViewHolder  mobViewHolder1 = (Constants.ItemShapeCornerMobViewHolder )holder;
                    final NativeAdDetails campaign1 = (NativeAdDetails) adlist.get(position);
                    if (campaign1 != null) {
                        mobViewHolder1.title.setText(campaign1.getTitle());
                        mobViewHolder1.des.setText(String.valueOf((int) campaign1.getRating() + " Million"));
                        Picasso.with(ct).load(campaign1.getSecondaryImageUrl()).into(mobViewHolder1.imageView);
                        mobViewHolder1.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                campaign1.sendClick(ct);
                            }
                        });
                        campaign1.sendImpression(ct);
                    }
                    break;
                case 4:
                    Constants.ItemShapeCornerAppnextViewHolder appnextNewViewHolder = (Constants.ItemShapeCornerAppnextViewHolder) holder;
                    com.appnext.nativeads.NativeAd nativeappnextAd = (com.appnext.nativeads.NativeAd) adlist.get(position);
                    if (nativeappnextAd != null) {
                        // Muting is set on the media view before the ad is attached to it.
                        appnextNewViewHolder.media.setMute(true);
                        nativeappnextAd.setMediaView(appnextNewViewHolder.media);
                        appnextNewViewHolder.action.setText(nativeappnextAd.getCTAText());
                        appnextNewViewHolder.title.setText(nativeappnextAd.getAdTitle());
                        String s = nativeappnextAd.getStoreRating() + " Million";
                        appnextNewViewHolder.des.setText(s);
                        nativeappnextAd.registerClickableViews(appnextNewViewHolder.layout);
                        nativeappnextAd.setNativeAdView(appnextNewViewHolder.adNativeAdView);
                    }
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before any ads have arrived.
        return adlist==null ? 0 :adlist.size();
    }

}
