/*
 * Wraps another RecyclerView adapter and places extra views above and below its items, giving
 * every header and footer holder the same three click listeners. The list runs as headers, then
 * the inner adapter's items, then footers. getItemViewType hands each header or footer its map key
 * as its view type, and onCreateViewHolder looks that key up to wrap the stored view. Positions in
 * the middle band are shifted down by the header count before they reach the inner adapter. Adding
 * a header or footer calls no notify method, so they should be added before the list is shown.
 */
package com.dorridex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.main.ShapeCornerActivity;
import com.dorridex.utils.AdManager;
import com.dorridex.utils.Constants;

public class HeaderAndFooterLayoutWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private View.OnClickListener openWallListener;
    private View.OnClickListener openToolListener;
    private View.OnClickListener openPageListener;
    /**
     * Header keys start at 110000 and footer keys at 220000, so the two sets of view types stay
     * apart; the inner adapter's own view types must stay outside these ranges, or
     * onCreateViewHolder would hand its items a header or footer view.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 110000;
    private static final int BASE_ITEM_TYPE_FOOTER = 220000;
    //SparseArrayCompat is Android's lighter replacement for a HashMap with int keys
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<View>();
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat<View>();
    /**
     * Its count is read again on every call, so the footer band moves whenever the inner item
     * count changes.
     */
    private RecyclerView.Adapter mInnerAdapter;
    private Context context;

    public HeaderAndFooterLayoutWrapper(Context context, RecyclerView.Adapter adapter) {
        this.mInnerAdapter = adapter;
        this.context = context;
        initial();
    }
    /**
     * Builds the three listeners once, and all header and footer holders share them; the second
     * and third both start ShapeCornerActivity and differ only in the boolean extra they pass.
     */
    private void initial() {
        openWallListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openWall(context);
            }
        };
        openToolListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShapeCornerActivity.class);
                intent.putExtra("istoshowsmall",true);
                context.startActivity(intent);
            }
        };
        openPageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShapeCornerActivity.class);
                intent.putExtra("istoshowsmall",false);
                context.startActivity(intent);
            }
        };
    }


    private boolean isHeaderViewPos(int position)
    {
        // Headers occupy positions 0 through getHeadersCount() - 1.
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position)
    {
        // With 2 headers and 5 inner items, positions 7 and up are footers.
        return position >= getHeadersCount() + getRealItemCount();
    }

    /**
     * Inflates against parent without attaching to it. If inflation throws, the exception is
     * swallowed and nothing is added, but the wrapper is still returned so calls can be chained.
     */
    public HeaderAndFooterLayoutWrapper addHeaderView(int layoutId, ViewGroup parent)
    {
        View header = null;
        try {
            header = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }catch (Exception e){}
        if(header != null)
            mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, header);
        return this;
    }

    public HeaderAndFooterLayoutWrapper addHeaderView(View view) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
        return this;
    }



    /**
     * Works like addHeaderView, but footer keys start at 220000; a failed inflation likewise adds
     * nothing.
     */
    public HeaderAndFooterLayoutWrapper addFootView(int layoutId, ViewGroup parent)
    {
        View footer = null;
        try {
            footer = LayoutInflater.from(context).inflate(layoutId, null);
        }catch (Exception e){}
        if(footer != null)
            mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, footer);
        return this;
    }

    public HeaderAndFooterLayoutWrapper addFootView(View view)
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
        // A view type matches a stored key only for headers and footers, and each such holder
        // wraps the one stored view rather than inflating a new one.
        if (mHeaderViews.get(viewType) != null) {
            return new Constants.ItemLayoutViewHolder(mHeaderViews.get(viewType));

        } else if (mFootViews.get(viewType) != null) {
            return new Constants.ItemLayoutViewHolder(mFootViews.get(viewType));
        }
        // Any other type came from the inner adapter's getItemViewType, so the inner adapter
        // creates the holder.
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return mHeaderViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            // With 2 headers and 5 inner items, position 7 maps to footer index 0, which is key
            // 220000.
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        // Middle positions are shifted by the header count, so wrapper position 2 asks the inner
        // adapter about its item 0.
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (isHeaderViewPos(position)) {
            // The cast holds because onCreateViewHolder wraps every header and footer view in
            // ItemLayoutViewHolder.
            Constants.ItemLayoutViewHolder headerViewHolder = (Constants.ItemLayoutViewHolder) holder;
            headerViewHolder.layout1.setOnClickListener(openWallListener);
            headerViewHolder.layout2.setOnClickListener(openToolListener);
            headerViewHolder.layout3.setOnClickListener(openPageListener);
            return;
        }

        if (isFooterViewPos(position)) {
            // Footers get the same three listeners as headers.
            Constants.ItemLayoutViewHolder footViewHolder = (Constants.ItemLayoutViewHolder) holder;
            footViewHolder.layout1.setOnClickListener(openWallListener);
            footViewHolder.layout2.setOnClickListener(openToolListener);
            footViewHolder.layout3.setOnClickListener(openPageListener);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        // All three bands added together, for example 2 headers + 1 footer + 5 items = 8.
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }


}
