/*
 * Fills and clears the fragment's gridView field. inject looks up the required view with id
 * grid_view in source and casts it to GridView, and reset sets the field back to null.
 */
package com.jpardogo.android.listbuddies.ui.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.jpardogo.android.listbuddies.R;

public class ListBuddiesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final  com.jpardogo.android.listbuddies.ui.fragments.ListBuddiesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (android.widget.GridView) view;
  }

  public static void reset(com.jpardogo.android.listbuddies.ui.fragments.ListBuddiesFragment target) {
    target.gridView = null;
  }
}
