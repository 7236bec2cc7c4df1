package com.dorridex.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorridex.adapter.ShapeCornerAdapter;
import com.dorridex.utils.AdManager;

import java.util.ArrayList;
import java.util.List;

public class ShapeCornerActivity extends AppCompatActivity {

    private Handler handler;
    private Runnable runnable;
    private RelativeLayout loaing_layout;
    private int adcount = 10;
    private ShapeCornerAdapter adapter;
    private long delayToGetAd = 3000;
    private boolean istoshowsmall = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shape_corner);

        initial();
    }

    private void initial(){
        istoshowsmall = getIntent().getBooleanExtra("istoshowsmall",false);

        loaing_layout = (RelativeLayout)findViewById(R.id.loading_layout);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recycleview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle((istoshowsmall)?"New Release":"Mod");
        toolbar.setTitle((istoshowsmall)?"New Release":"Mod");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                notifyHaveAd();
            }
        };

        List<Object> adlist = new ArrayList<>();
        if (istoshowsmall){
            List<Object> sharedlist = AdManager.getAdManagerInstance(this).getAdlist();
            for (int i = sharedlist.size() -1;i >= 0;i--){
                adlist.add(sharedlist.get(i));
            }
        }else {
            adlist.addAll(AdManager.getAdManagerInstance(this).getAdlist());
        }

        if (adlist == null || adlist.size() < adcount){
           handler.postDelayed(runnable,delayToGetAd);
        }

        if (adlist != null && adlist.size() > 0) {
            loaing_layout.setVisibility(View.GONE);
        }

        adapter = new ShapeCornerAdapter(this,adlist,istoshowsmall);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void notifyHaveAd(){
        List<Object> list = new ArrayList<>();
        if (istoshowsmall){
            List<Object> sharedlist = AdManager.getAdManagerInstance(this).getAdlist();
            for (int i = sharedlist.size() -1;i >= 0;i--){
                list.add(sharedlist.get(i));
            }
        }else {
            list.addAll(AdManager.getAdManagerInstance(this).getAdlist());
        }

        if (list != null && list.size() >= adcount){
            adapter.setAdlist(list);
            loaing_layout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }else {
            if (list != null && list.size() > 0){
                adapter.setAdlist(list);
                loaing_layout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
            handler.postDelayed(runnable,delayToGetAd);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop polling for ads once the screen is gone
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
