/*
 * Builds the side menu from the NavigationItems singleton and shows category 0 in the container.
 * It then starts push registration on a background task. A menu click maps the clicked view back
 * to its position and swaps in a new ListBuddiesFragment for that category; fragments are never
 * reused. cancel only sets the hash tag field's text to empty.
 */
package com.jpardogo.android.listbuddies.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.bratanix.core.beans.ThreadTask;
import com.jalvatec.pushnotification.PushNotificationService;
import com.jpardogo.android.listbuddies.R;
import com.jpardogo.android.listbuddies.adapters.NavigationItems;
import com.jpardogo.android.listbuddies.ui.fragments.ListBuddiesFragment;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.io.IOException;

/**
 * The start: a side menu of categories over the grid of the chosen one, with the hash tag field
 * the grid's fragment filters through. Registers for push notifications in the background.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private ResideMenu resideMenu;
    private NavigationItems navigationItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        navigationItems = NavigationItems.getInstance(getResources(), this);
        resideMenu = new ResideMenu(this);
        resideMenu.attachToActivity(this);
        for (ResideMenuItem item : navigationItems.getItems()) {
            // The items live in NavigationItems' singleton and may still sit in an earlier menu.
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            // This activity listens to every item, so all menu clicks come through onClick below.
            item.setOnClickListener(this);
            resideMenu.addMenuItem(item);
        }
        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu();
            }
        });
        // This runs on every onCreate, recreation included. So it replaces any restored fragment
        // with category 0's.
        showCategory(0);
        registerForPush();
    }

    /**
     * A menu item was clicked: shows its category and closes the menu.
     */
    @Override
    public void onClick(View view) {
        // getItemPosition gives the clicked view's index among navigationItems. getTitle and
        // getCategory read by that same index.
        showCategory(navigationItems.getItemPosition(view));
        resideMenu.closeMenu();
    }

    public void cancel() {
        ((AutoCompleteTextView) findViewById(R.id.autocompleteHashTag)).setText("");
    }

    /**
     * The category is passed as text, through String.valueOf. commit schedules the swap, so the
     * new fragment is not attached yet when this method returns.
     */
    private void showCategory(int position) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ListBuddiesFragment.newInstance(true,
                        navigationItems.getTitle(position),
                        String.valueOf(navigationItems.getCategory(position))))
                .commit();
    }

    /**
     * Registration starts only when checkPlayServices passes. An IOException from initRegisterId
     * is logged and dropped on the worker thread, so a failed registration never reaches the
     * activity.
     */
    private void registerForPush() {
        final PushNotificationService pushService = new PushNotificationService(this);
        if (pushService.checkPlayServices()) {
            new ThreadTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        pushService.initRegisterId();
                    } catch (IOException e) {
                        Log.e("register", "Registration failed: " + e.getMessage());
                    }
                    return null;
                }
            }.executeTask();
        }
    }
}
