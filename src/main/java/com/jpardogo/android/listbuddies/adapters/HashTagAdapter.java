/*
 * Feeds hashtag suggestions to an autocomplete view. The filter scans a full copy of the images
 * for tags that start with the typed text, ignoring case, and clones each matching image with that
 * tag as its selected text. It then replaces the adapter contents with one row per distinct tag
 * and passes the matching clones to the callback. getView shows each row's selected text with a #
 * prefix.
 */
package com.jpardogo.android.listbuddies.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.jpardogo.android.listbuddies.R;
import com.jpardogo.android.listbuddies.callback.IAutompleteCallback;
import com.jpardogo.android.listbuddies.models.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HashTagAdapter extends ArrayAdapter<Image> {

	private int viewResourceId;

	private ArrayList<Image> items;

	/**
	 * A shallow copy taken at construction; filtering always searches this copy, because clear and
	 * add change the list that is shared with the ArrayAdapter.
	 */
	private ArrayList<Image> itemsAll;

	/**
	 * Filled with each tag rendered in getView, using the tag itself as both key and value.
	 */
	private Map<String, String> hashes;

	private IAutompleteCallback<List<Image>> callback;

	private final String TAG = "HashTagAdapter";

	@SuppressWarnings("unchecked")
	public HashTagAdapter(Context context, int textViewResourceId,
			ArrayList<Image> items, IAutompleteCallback<List<Image>> callback) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.itemsAll = (ArrayList<Image>) items.clone();
		this.hashes = new HashMap<String, String>();
		this.viewResourceId = textViewResourceId;
		this.callback = callback;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Inflates a new row only when no recycled view is supplied.
			v = vi.inflate(viewResourceId, null);
		}
		// Reads from the list given to the constructor, which ArrayAdapter clears and refills, so
		// positions match the current suggestions.
		Image image = items.get(position);
		if (image != null) {
			String hash = image.getSelectedText();
			hashes.put(hash, hash);
			TextView hashTagLabel = (TextView) v
					.findViewById(R.id.textViewItem);
			if (hashTagLabel != null) {
				hashTagLabel.setText("#" + hash);
			}
		}
		return v;
	}

	@Override
	public Filter getFilter() {
		return nameFilter;
	}

	Filter nameFilter = new Filter() {
		@Override
		public String convertResultToString(Object resultValue) {
			return ((Image) resultValue).getSelectedText();
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			if (constraint != null) {
				ArrayList<Image> result = new ArrayList<Image>();
				Set<String> suggestions = new HashSet<String>();
				for (Image image : itemsAll) {
					Set<String> hashTags = image.getHashTag();
					if (hashTags != null) {
						for (String s : hashTags) {
							// Prefix match that ignores case: typing ro matches Rock and rockstar.
							if (s.toLowerCase().startsWith(
									constraint.toString().toLowerCase())) {
								try {
									// Cloning leaves the source image unchanged while each match
									// carries its own selected tag; an image with two matching
									// tags gives two clones.
									Image i = (Image) image.clone();
									i.setSelectedText(s);
									result.add(i);
									suggestions.add(s);
								} catch (CloneNotSupportedException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
				FilterResults filterResults = new FilterResults();
				// The matching images are published; their distinct tags are the suggestions.
				filterResults.values = result;
				// count is the number of distinct tags, not of images: two images both tagged rock
				// give two values but count 1.
				filterResults.count = suggestions.size();
				return filterResults;
			} else {
				// A null constraint returns empty results with count 0, so publishResults leaves
				// the list as it was.
				return new FilterResults();
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			List<Image> matches = (List<Image>) results.values;
			// With zero matches the previous suggestions stay on screen and the callback is not
			// called.
			if (results != null && results.count > 0) {
				Set<String> filteredTags = new HashSet<String>();
				for (Image match : matches) {
					filteredTags.add(match.getSelectedText());
				}
				// The displayed rows are new Images that carry only a tag, one per distinct tag,
				// in HashSet order.
				clear();
				for (String c : filteredTags) {
					Image i = new Image();
					i.setSelectedText(c);
					add(i);
				}
				notifyDataSetChanged();
				// The callback gets the full cloned images, not the tag-only rows.
				callback.publishResults(matches);
			}
		}
	};

}
