/*
 * Small working replacement for the outside step view com.xyz.step.FlowViewVertical, which no
 * reachable registry serves: shows the steps top to bottom, each a dot, its content and its time,
 * with the step at the progress index marked by a green dot and bold text.
 */
package com.xyz.step;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FlowViewVertical extends LinearLayout {

    public FlowViewVertical(Context context) {
        this(context, null);
    }

    public FlowViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setProgress(int progress, int totalCount, String[] contents, String[] times) {
        removeAllViews();
        int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < totalCount; i++) {
            LinearLayout step = new LinearLayout(getContext());
            step.setGravity(Gravity.CENTER_VERTICAL);
            step.setPadding(0, dotSize / 2, 0, dotSize / 2);

            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == progress ? Color.rgb(0x2E, 0x7D, 0x32) : Color.LTGRAY);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
            dotParams.rightMargin = dotSize;
            step.addView(dotView, dotParams);

            TextView text = new TextView(getContext());
            String time = times != null && i < times.length ? times[i] : "";
            text.setText(time == null || time.isEmpty() ? contents[i] : contents[i] + "  " + time);
            text.setTextColor(i == progress ? Color.BLACK : Color.DKGRAY);
            text.setTypeface(null, i == progress ? Typeface.BOLD : Typeface.NORMAL);
            step.addView(text);
            step.setSelected(i == progress);
            addView(step);
        }
    }
}
