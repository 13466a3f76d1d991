/*
 * Builds the navigation menu once per process: six category titles from resources, their category
 * ids, and one ResideMenuItem per title with a matching icon. Index i links titles[i],
 * categories[i] and items[i]. Each item's view id is set to its index, which getItemPosition uses
 * to map a clicked view back to its position.
 */
package com.jpardogo.android.listbuddies.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.jpardogo.android.listbuddies.R;
import com.special.ResideMenu.ResideMenuItem;

import java.util.Arrays;

public class NavigationItems {

	private String[] titles;
	private Integer[] categories;
	private ResideMenuItem[] items;
	private static NavigationItems navigationItems;

	private NavigationItems(Resources resources, Context context) {
		titles = new String[] {
				resources.getString(R.string.category_pictures),
				resources.getString(R.string.category_atmosphere),
				resources.getString(R.string.category_autors),
				resources.getString(R.string.category_old),
				resources.getString(R.string.category_girls),
				resources.getString(R.string.category_instruments) };
		// The order pairs with titles, so the fourth title maps to 2004 and the sixth to 2003; the
		// ids are not in ascending order.
		categories = new Integer[] { 2000, 2001, 2002, 2004, 2005, 2003 };
		items = new ResideMenuItem[] {
				new ResideMenuItem(context, R.drawable.ic_rock, titles[0]),
				new ResideMenuItem(context, R.drawable.ic_atmosphere, titles[1]),
				new ResideMenuItem(context, R.drawable.ic_autors, titles[2]),
				new ResideMenuItem(context, R.drawable.ic_old, titles[3]),
				new ResideMenuItem(context, R.drawable.ic_girls, titles[4]),
				new ResideMenuItem(context, R.drawable.ic_instrument, titles[5]) };

		// The ids 0 to 5 equal the array indexes.
		int id = 0;
		for (ResideMenuItem item : items) {
			item.setId(id);
			id++;
		}

	}

	/**
	 * Only the first call's resources and context are used, and the items stay bound to that
	 * context.
	 */
	public static NavigationItems getInstance(Resources resources,
			Context context) {

		if (navigationItems == null) {
			navigationItems = new NavigationItems(resources, context);
		}

		return navigationItems;
	}

	public int getItemPosition(View view) {
		// The view must be a ResideMenuItem, or the cast throws.
		ResideMenuItem currentItem = (ResideMenuItem) view;
		ResideMenuItem[] items = this.getItems();
		int i = 0;
		for (ResideMenuItem item : items) {
			if (currentItem.getId() == item.getId()) {
				return i;
			} else {
				i++;
			}
		}
		// An id not found in the array returns 4 rather than the array length.
		if (i == items.length) {
			return 4;
		}

		return i;
	}

	public String getTitle(int index) {
		return this.titles[index];
	}
	
	public String getTitleByCategoryId(int id){
		// For example, id 2004 gives index 3 and the fourth title; an unknown id gives -1, and
		// indexing with it throws ArrayIndexOutOfBoundsException.
		int index = Arrays.asList(this.categories).indexOf(id);
		return this.titles[index];
	}
	
	/**
	 * The int is boxed for the equals-based lookup; the result is -1 when the id is not listed.
	 */
	public Integer getIndexByCategoryId(int id){
		return Arrays.asList(this.categories).indexOf(id);
	}

	public ResideMenuItem[] getItems() {
		return items;
	}
	
	/**
	 * The inverse of getIndexByCategoryId for valid indexes 0 to 5.
	 */
	public Integer getCategory(int index){
		return this.categories[index];
	}
}
