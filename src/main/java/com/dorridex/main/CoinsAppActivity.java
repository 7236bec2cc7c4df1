/*
 * Shows the coins_app layout, whose fragment with id ad_fragment carries the ad list and its
 * polling.
 */
package com.dorridex.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts AdFragment, which shows the ads held by AdManager.
 */
public class CoinsAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coins_app);
    }
}
