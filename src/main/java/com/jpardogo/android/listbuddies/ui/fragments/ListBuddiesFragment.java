/*
 * Shows one category's images in a two-column grid and lets the host activity's autocomplete field
 * filter them by hashtag. onAttach reads the category id and title from the arguments and starts
 * the download. Its callback caches a non-empty result in Preferences, or falls back to the cache,
 * keeps the list in content and installs the grid and hashtag adapters. onCreateView hooks up the
 * activity's autocomplete field, cancel button and title view, then sizes the grid. refreshList
 * rebuilds the grid from any list with duplicates dropped, and tapping an image opens
 * DetailActivity.
 */
package com.jpardogo.android.listbuddies.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bratanix.core.beans.INotification;
import com.jpardogo.android.listbuddies.R;
import com.jpardogo.android.listbuddies.Utils.Utils;
import com.jpardogo.android.listbuddies.adapters.CircularAdapter;
import com.jpardogo.android.listbuddies.adapters.HashTagAdapter;
import com.jpardogo.android.listbuddies.callback.IAutompleteCallback;
import com.jpardogo.android.listbuddies.models.Image;
import com.jpardogo.android.listbuddies.preferences.Preferences;
import com.jpardogo.android.listbuddies.provider.ExtraArgumentKeys;
import com.jpardogo.android.listbuddies.tasks.GetCategoryImages;
import com.jpardogo.android.listbuddies.ui.DetailActivity;
import com.jpardogo.android.listbuddies.ui.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListBuddiesFragment extends Fragment {
    @InjectView(R.id.grid_view)
    @SuppressWarnings("unused")
    GridView gridView;

    /**
     * Holds the full unfiltered list from the last download or cache read, which filter and cancel
     * actions rebuild the grid from.
     */
    private List<Image> content = new ArrayList<Image>();
    private CircularAdapter adapter;
    private static final String TAG = ListBuddiesFragment.class.getSimpleName();
    /**
     * This field lives in the host activity's layout, not in this fragment's view.
     */
    private AutoCompleteTextView autocompleteHashTag;
    private String categoryId;
    private String title;
    private Preferences preference;

    /**
     * categoryId and title travel in the arguments bundle, so a fragment the system recreates
     * gets them back.
     */
    public static ListBuddiesFragment newInstance(boolean isOpenActivitiesActivated,
                                                  String title, String categoryId) {
        ListBuddiesFragment f = new ListBuddiesFragment();
        Bundle args = new Bundle();
        args.putBoolean(ExtraArgumentKeys.OPEN_ACTIVITES.toString(), isOpenActivitiesActivated);
        args.putString(ExtraArgumentKeys.TITLE.toString(), title);
        args.putString(ExtraArgumentKeys.CATEGORY_ID.toString(), categoryId);
        f.setArguments(args);

        return f;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The download callback started in onAttach reads and writes the cache through this, so it
        // must be set before that callback runs.
        preference = new Preferences(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grid, container, false);
        // This fills gridView, which initilizeGridLayout and the download callback both rely on.
        ButterKnife.inject(this, rootView);
        autocompleteHashTag = (AutoCompleteTextView) getActivity().findViewById(R.id.autocompleteHashTag);
        // A tag picked from the drop-down is put in the field without filtering, so filter on it.
        autocompleteHashTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((Filterable) autocompleteHashTag.getAdapter()).getFilter()
                        .filter(autocompleteHashTag.getText());
            }
        });
        // The host must be a MainActivity, or this cast throws.
        final MainActivity mainActivity = (MainActivity) getActivity();
        View cancel = mainActivity.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.cancel();
                // Cancelling shows the full list again; content is still empty if the download has
                // not finished.
                refreshList(content);
            }
        });
        TextView titleTv = (TextView) mainActivity.findViewById(R.id.title);
        // title was already read from the arguments in onAttach, which runs before onCreateView.
        titleTv.setText(title);
        initilizeGridLayout();


        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments is only non-null when the fragment was built through newInstance or given
        // arguments some other way.
        categoryId = getArguments().getString(ExtraArgumentKeys.CATEGORY_ID.toString());
        title = getArguments().getString(ExtraArgumentKeys.TITLE.toString());
        // The callback runs on the UI thread once the download ends. It expects preference,
        // gridView and autocompleteHashTag to be set by then.
        GetCategoryImages getCatImages = new GetCategoryImages(new INotification<List<Image>>(){
            @Override
            public void onPostExecute(List<Image> data) {
                // The cache is read even when the download succeeded, though it is only used on
                // the fallback path.
                List<Image> fromPrefImages = preference.getImages(categoryId);
                List<Image> toUseImages = data;

                // Fall back to the cached images when the download gave nothing
                if(data == null || data.isEmpty()){
                    toUseImages = fromPrefImages;
                }else{
                    // A non-empty download replaces the cached list for this category, so the next
                    // empty or failed download shows this list.
                    preference.setCategoryImages(categoryId, toUseImages);
                }

                content = toUseImages;
                Activity act = getActivity();
                Log.i("result",""+act);
                // If the fragment was detached while downloading, content is still updated but no
                // adapter is installed.
                if(act != null) {
                    CircularAdapter adapter = new CircularAdapter(act, act.getResources()
                            .getDimensionPixelSize(R.dimen.item_height_small), toUseImages);
                    gridView.setAdapter(adapter);
                    // The hashtag adapter gets its own copy of content.
                    autocompleteHashTag.setAdapter(new HashTagAdapter(getActivity(), R.layout.autocomplete_row,
                            new ArrayList<Image>(content), new IAutompleteCallback<List<Image>>() {
                        @Override
                        public void publishResults(List<Image> results) {
                            // An empty filter result shows the whole list instead of an empty
                            // grid.
                            if (results.isEmpty()) {
                                refreshList(new ArrayList<Image>(content));
                            } else {

                                refreshList(results);
                            }
                        }
                    }));

                }
            }
        });
        getCatImages.execute(categoryId);
    }

    private void initilizeGridLayout() {

        Resources r = getResources();
        // Padding is 4dp in pixels, for example 8px on a screen with density 2.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                r.getDisplayMetrics());
        // Width leaves room for three gaps (left, middle, right) split between two columns; with
        // 1080px and 8px padding, (1080 - 24) / 2 = 528.
        int columnWidth = (int) ((Utils.getScreenWidth(getActivity()) - (3 * padding)) / 2);
        gridView.setNumColumns(2);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps the computed column width instead of letting the grid widen the
        // columns.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding,
                (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    final View v, int position, long id) {

                Intent i = new Intent(getActivity(), DetailActivity.class);
                // DetailActivity receives the tapped image's file name under the "id" extra.
                i.putExtra("id", ((Image) parent.getItemAtPosition(position)).getFileName());
                startActivity(i);


            }
        });

    }


    /**
     * The parameter shadows the field of the same name, so the saved full list is left untouched.
     */
    public void refreshList(List<Image> content) {
        // Drop duplicate images before showing them
        Set<Image> set = new HashSet<Image>(content);
        List<Image> filteredList = new ArrayList<Image>(set);
        // getActivity must be non-null here; this runs from UI listeners while the fragment is
        // attached.
        CircularAdapter adapter = new CircularAdapter(getActivity(),
                getActivity().getResources().getDimensionPixelSize(R.dimen.item_height_small),
                filteredList);
        gridView.setAdapter(adapter);
    }
}
