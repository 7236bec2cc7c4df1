/*
 * Shows the ads that AdManager has collected as a vertical list of large shape-corner cards, and
 * hides a loading layout once any ad is present. initial builds the adapter from the current list
 * and, if fewer than adcount ads exist, schedules notifyHaveAd on a Handler. notifyHaveAd pushes
 * each partial list into the adapter and reposts itself every delayToGetAd milliseconds until the
 * count is reached. onDestroyView removes the pending callback.
 */
package com.dorridex.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorridex.adapter.ShapeCornerAdapter;
import com.dorridex.utils.AdManager;

import java.util.List;

public class AdFragment extends Fragment {
    private ShapeCornerAdapter adapter;
    /**
     * Polling stops once AdManager's list holds at least this many ads.
     */
    private int adcount=10;
    private RelativeLayout loaing_layout;
    private Handler handler;
    private Runnable runnable;
    /**
     * Poll interval in milliseconds, so three seconds between checks.
     */
    private long delayToGetAd=3000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.layout_shape_corner_fragment,null);
        initial(view);
        return view;
    }

    private void initial(View view) {
        loaing_layout= (RelativeLayout) view.findViewById(R.id.loading_layout);
        RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recycleview);
        handler=new Handler();
        runnable=new Runnable() {
            @Override
            public void run() {
                notifyHaveAd();
            }
        };
        List<Object> adlist= AdManager.getAdManagerInstance(getContext()).getAdlist();
        // The two checks are independent. With 4 of 10 ads the poll is scheduled and the loading
        // layout hidden, with no ads only the poll starts, and with 10 or more only the layout is
        // hidden.
        if (adlist==null || adlist.size()<adcount){
            handler.postDelayed(runnable,delayToGetAd);
        }
        if (adlist!=null && adlist.size()>0){
            loaing_layout.setVisibility(View.GONE);
        }
        // False selects the large shape-corner layouts, and a null list still works here because
        // getItemCount returns 0.
        adapter=new ShapeCornerAdapter(getContext(),adlist,false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    // Refreshes the list and keeps polling until enough ads are loaded
    private void notifyHaveAd(){
        List<Object> list=AdManager.getAdManagerInstance(getContext()).getAdlist();
        if (list==null || list.size()<adcount){
            if (list!=null && list.size()>0){
                adapter.setAdlist(AdManager.getAdManagerInstance(getContext()).getAdlist());
                loaing_layout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
            // Reposts even while the list is still empty, so polling goes on until the count is
            // met or the view is destroyed.
            handler.postDelayed(runnable,delayToGetAd);
        }else{
            adapter.setAdlist(AdManager.getAdManagerInstance(getContext()).getAdlist());
            loaing_layout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop polling for ads once the view is gone
        handler.removeCallbacks(runnable);
    }
}
