/*
 * Wraps another RecyclerView adapter with header and footer views, each bound to an ad picked from
 * the list returned by AdManager.getAdManagerInstance(context). Positions run headers, then inner
 * items, then footers. The view types of headers and footers are their map keys, and middle
 * positions are shifted by the header count before reaching the inner adapter. On bind, a header
 * or footer picks an ad by index, checks which of four ad classes it belongs to, fills the
 * holder's icon and title, and wires clicks and impressions in the way that class needs. The
 * AdapterNotifyInterface methods let outside code ask this wrapper to refresh.
 */
package com.dorridex.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.appnextsdk.API.AppnextAd;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.dorridex.utils.AdManager;
import com.dorridex.utils.Constants;
import com.dorridex.widget.AdapterNotifyInterface;
import com.mobvista.msdk.out.Campaign;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import java.util.List;

public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements AdapterNotifyInterface {
    //SparseArrayCompat is Android's lighter replacement for a HashMap with int keys
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<View>();
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat<View>();
    private RecyclerView.Adapter mInnerAdapter;
    private Context context;
    /**
     * Offset into the ad list that decides which ad each header and footer shows; every footer
     * bind advances it.
     */
    private int adstart;

    public HeaderAndFooterWrapper(Context context,RecyclerView.Adapter adapter,int adstart) {
        this.mInnerAdapter = adapter;
        this.context = context;
        this.adstart = adstart;
    }
    public RecyclerView.Adapter getmInnerAdapter() {
        return mInnerAdapter;
    }


    private boolean isHeaderViewPos(int position)
    {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position)
    {
        return position >= getHeadersCount() + getRealItemCount();
    }

    /**
     * Inflates against parent without attaching to it. An exception during inflation is swallowed
     * and nothing is added, but the wrapper is still returned for chaining.
     */
    public HeaderAndFooterWrapper addHeaderView(int layoutId,ViewGroup parent)
    {
        View header = null;
        try {
            header= LayoutInflater.from(context).inflate(layoutId,parent,false);
        }catch (Exception e){}
        if(header != null)
            mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, header);
        return this;
    }

    public HeaderAndFooterWrapper addHeaderView(View view) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
        return this;
    }


    /**
     * Mirrors addHeaderView, with footer keys starting at 200000.
     */
    public HeaderAndFooterWrapper addFootView(int layoutId,ViewGroup parent)
    {
        View footer = null;
        try {
            footer = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }catch (Exception e){}
        if(footer != null)
            mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, footer);
        return this;
    }

    public HeaderAndFooterWrapper addFootView(View view)
    {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
        return this;
    }



    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header or footer holder wraps the single stored view, so that view is reused
        // instead of being inflated again.
        if (mHeaderViews.get(viewType) != null) {
            return new Constants.ItemViewHolder(mHeaderViews.get(viewType));

        } else if (mFootViews.get(viewType) != null) {
            return new Constants.ItemViewHolder(mFootViews.get(viewType));
        }
        // Types not found in either map came from the inner adapter and go back to it.
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return mHeaderViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            // With 1 header and 4 inner items, position 5 maps to footer index 0, which is key
            // 200000.
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        // Middle positions are shifted down by the header count before the inner adapter sees
        // them.
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (isHeaderViewPos(position)) {
            // If the ad list is empty, o stays null and the holder is left untouched.
            List<Object> adlist = AdManager.getAdManagerInstance(context).getAdlist();
            Object o = null;
            if(adlist.size()!=0){
                // The index is the header position offset by adstart and wrapped by the list size:
                // adstart 3, position 2 and 4 ads give (3 + 2) % 4 = 1. Because adstart changes
                // when footers bind, the same header can show a different ad on a later bind.
                o = adlist.get((adstart + position)%adlist.size());
            }
            if(o!=null){
                // The cast holds because onCreateViewHolder wraps every header and footer view in
                // ItemViewHolder.
                Constants.ItemViewHolder headerViewHolder = (Constants.ItemViewHolder) holder;
                if (o instanceof NativeAd){
                    NativeAd campaign = (NativeAd)o;
                    // Holders are recycled, so the AdChoicesView is created and added to adlayout
                    // only once per holder, and later binds keep that first view.
                    if (headerViewHolder.adChoicesView==null){
                        headerViewHolder.adChoicesView = new AdChoicesView(context, campaign, true);
                        headerViewHolder.adlayout.addView(headerViewHolder.adChoicesView);
                    }
                    NativeAd.Image adIcon = campaign.getAdIcon();
                    NativeAd.downloadAndDisplayImage(adIcon, headerViewHolder.icon);
                    headerViewHolder.title.setText(campaign.getAdTitle());
                    // Drops this ad's earlier view registration before tying it to this holder's
                    // adlayout, so the ad is registered to one view at a time.
                    campaign.unregisterView();
                    campaign.registerViewForInteraction(headerViewHolder.adlayout);

                } else if(o instanceof Campaign) {
                    Campaign campaign = (Campaign)o;
                    Picasso.with(context).load(campaign.getIconUrl()).into(headerViewHolder.icon);
                    headerViewHolder.title.setText(campaign.getAppName());
                    // Clicks for this type are wired through the native handler held by AdManager,
                    // not through a listener set here.
                    AdManager.getAdManagerInstance(context).getMvNativeHandler().registerView(headerViewHolder.adlayout,campaign);
                } else if (o instanceof NativeAdDetails) {
                    final NativeAdDetails campaign = (NativeAdDetails)o;
                    Picasso.with(context).load(campaign.getImageUrl()).into(headerViewHolder.icon);
                    headerViewHolder.title.setText(campaign.getTitle());
                    // This type gets a plain click listener that reports the click itself, and an
                    // impression is reported on every bind, including rebinds of a recycled
                    // holder.
                    headerViewHolder.adlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            campaign.sendClick(context);
                        }
                    });

                    campaign.sendImpression(context);

                }else if(o instanceof AppnextAd) {
                    final AppnextAd campaign = (AppnextAd)o;
                    Picasso.with(context).load(campaign.getImageURL()).into(headerViewHolder.icon);
                    headerViewHolder.title.setText(campaign.getAdTitle());
                    // Clicks and impressions for this type go through the API object held by
                    // AdManager, and an impression is sent on every bind.
                    headerViewHolder.adlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdManager.getAdManagerInstance(context).getApi().adClicked(campaign);
                        }
                    });
                    AdManager.getAdManagerInstance(context).getApi().adImpression(campaign);
                }
            }

            return;
        }

        if (isFooterViewPos(position)) {
            List<Object> adlist = AdManager.getAdManagerInstance(context).getAdlist();
            Object o = null;
            if(adlist.size()!=0){
                // Footers read adstart and then increment it, so each footer bind takes the next
                // ad: with adstart 5 and 4 ads, it shows index 1 and leaves adstart at 6. The
                // increment also shifts the ad each header picks on its next bind.
                o = adlist.get((adstart++%adlist.size()));
            }
            if(o!=null){
                // The footer branches repeat the header branches for each ad class.
                Constants.ItemViewHolder footViewHolder = (Constants.ItemViewHolder) holder;
                if (o instanceof NativeAd){
                    NativeAd campaign = (NativeAd)o;
                    if (footViewHolder.adChoicesView==null){
                        footViewHolder.adChoicesView = new AdChoicesView(context, campaign, true);
                        footViewHolder.adlayout.addView(footViewHolder.adChoicesView);
                    }
                    NativeAd.Image adIcon = campaign.getAdIcon();
                    NativeAd.downloadAndDisplayImage(adIcon, footViewHolder.icon);
                    footViewHolder.title.setText(campaign.getAdTitle());
                    campaign.unregisterView();
                    campaign.registerViewForInteraction(footViewHolder.adlayout);

                } else if(o instanceof Campaign) {
                    Campaign campaign = (Campaign)o;
                    Picasso.with(context).load(campaign.getIconUrl()).into(footViewHolder.icon);
                    footViewHolder.title.setText(campaign.getAppName());
                    AdManager.getAdManagerInstance(context).getMvNativeHandler().registerView(footViewHolder.adlayout,campaign);
                } else if (o instanceof NativeAdDetails) {
                    final NativeAdDetails campaign = (NativeAdDetails)o;
                    Picasso.with(context).load(campaign.getImageUrl()).into(footViewHolder.icon);
                    footViewHolder.title.setText(campaign.getTitle());
                    footViewHolder.adlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            campaign.sendClick(context);
                        }
                    });
                    campaign.sendImpression(context);
                }else if(o instanceof AppnextAd) {
                    final AppnextAd campaign = (AppnextAd)o;
                    Picasso.with(context).load(campaign.getImageURL()).into(footViewHolder.icon);
                    footViewHolder.title.setText(campaign.getAdTitle());
                    footViewHolder.adlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdManager.getAdManagerInstance(context).getApi().adClicked(campaign);
                        }
                    });
                    AdManager.getAdManagerInstance(context).getApi().adImpression(campaign);
                }
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        // All three bands added together, for example 1 header + 1 footer + 4 items = 6.
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }


    /**
     * Lets outside code that holds only an AdapterNotifyInterface refresh the whole list, headers
     * and footers included.
     */
    @Override
    public void adapternotifyDataChange() {
        notifyDataSetChanged();
    }

    /**
     * pos is a position in this wrapper, so a caller aiming at inner item i must pass i plus
     * getHeadersCount().
     */
    @Override
    public void adapternotifyItemChanged(int pos) {
        notifyItemChanged(pos);
    }

    /**
     * This only reports the removal: the inner adapter's count must already have dropped, or
     * getItemCount will disagree with what RecyclerView expects.
     */
    @Override
    public void adapternotifyItemRemoved(int pos) {
        notifyItemRemoved(pos);
    }
}
