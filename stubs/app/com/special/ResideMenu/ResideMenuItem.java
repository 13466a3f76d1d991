/*
 * Replacement for the ResideMenu library's menu entry, which no registry serves: a row showing
 * its icon and its title.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(32, 24, 32, 24);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        addView(iconView);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setPadding(32, 0, 0, 0);
        addView(titleView);
    }
}
