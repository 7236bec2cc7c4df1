/*
 * Stand-in for the Mobvista SDK's offer wall screen (com.mobvista.msdk): shows the unit id it is
 * given on the background colour it is given.
 */
package com.mobvista.msdk.shell;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MVActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView wall = new TextView(this);
        wall.setGravity(Gravity.CENTER);
        wall.setTextColor(Color.WHITE);
        // Only the unit id is shown, where the Mobvista wall lists offers.
        wall.setText(getIntent().getStringExtra("unit_id"));
        wall.setBackgroundColor(getResources().getColor(
                getIntent().getIntExtra("wall_main_background_id", android.R.color.black)));
        setContentView(wall);
    }
}
