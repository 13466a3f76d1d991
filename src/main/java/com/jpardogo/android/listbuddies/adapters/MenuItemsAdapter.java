/*
 * Adapts menu items to list rows with an icon and a label, reusing recycled rows through a view
 * holder and hiding rows whose item is not visible.
 */
package com.jpardogo.android.listbuddies.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jpardogo.android.listbuddies.R;

import java.util.List;

public class MenuItemsAdapter extends ArrayAdapter<MenuItem> {

    private int resource;

    public MenuItemsAdapter(Context context, int textViewResourceId, List<MenuItem> objects) {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItem item = getItem(position);    
        View view = null;
        Holder holder = null;
        
        if (convertView == null) {
            LayoutInflater currentInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the attachToRoot flag has no effect and the inflated view is
            // returned.
            view = currentInflater.inflate(resource, null, true);
            ImageView icon = (ImageView) view.findViewById(R.id.menuIcon);
            TextView menuItemText = (TextView) view.findViewById(R.id.menuItemText);
            holder = new Holder(icon, menuItemText);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            view.setTag(holder);
        } else {
            view = convertView;
        }
        // The holder is read back from the tag in both branches, so a recycled convertView must
        // come from this adapter's layout.
        holder = (Holder) view.getTag();
        if(!item.isVisible()){
        	// A GONE row keeps its old text and icon, since they are only updated when it is
        	// visible.
        	view.setVisibility(View.GONE);
        }else{
        	// Visibility is set explicitly because a recycled row may have been hidden before.
        	view.setVisibility(View.VISIBLE);
        	holder.text.setText(item.getText());
        	holder.icon.setImageResource(item.getIcon());
        }
        
        return view;
    }
    
    /**
     * Caches the two child views of one row.
     */
    private class Holder {
    	
    	public final ImageView icon;
    	public final TextView text;
    	
    	private Holder(ImageView icon, TextView text) {
			this.icon = icon;
			this.text = text;
		}
    	
    }
    
}
