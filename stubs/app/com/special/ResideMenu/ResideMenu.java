/*
 * Replacement for the ResideMenu library, which no registry serves: a side menu laid over the
 * activity's content, listing the items added to it; it shows when opened and hides when closed
 * or tapped beside its items.
 */
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ResideMenu extends FrameLayout {

    private final LinearLayout itemsLayout;

    public ResideMenu(Context context) {
        super(context);
        setBackgroundColor(0xF0263238);
        setVisibility(GONE);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setPadding(0, 96, 0, 0);
        addView(itemsLayout);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeMenu();
            }
        });
    }

    public void attachToActivity(Activity activity) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addMenuItem(ResideMenuItem item) {
        itemsLayout.addView(item);
    }

    /**
     * Shows at once, without the library's animation of the activity.
     */
    public void openMenu() {
        setVisibility(VISIBLE);
    }

    public void closeMenu() {
        setVisibility(GONE);
    }
}
