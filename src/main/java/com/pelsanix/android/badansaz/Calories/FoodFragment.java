/*
 * Builds the meat and fish calorie list as Item records and binds them through Adapter to the
 * ListView in R.layout.list. FragmentAdapter creates it for the last tab, and Foods_Activity shows
 * it alone.
 */
package com.pelsanix.android.badansaz.Calories;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelsanix.android.badansaz.R;

import java.util.ArrayList;

public class FoodFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list, container, false);

        // Create a list of items
        final ArrayList<Item> words = new ArrayList<Item>();

        // Each Item takes the name, serving, calorie text and image id in that order, and every
        // entry here uses a 100 gram serving.
        words.add(new Item("گوشت گوساله", "100 گرم","200 کالری", R.drawable.gosala));
        words.add(new Item("گوشت گوسفند", "100 گرم","320 کالری", R.drawable.gosfand));
        words.add(new Item("گوشت گاو", "100 گرم","240 کالری",R.drawable.gaw));
        words.add(new Item("گوشت ران گوسفند", "100 گرم","254 کالری",R.drawable.goshtrangosfand));
        words.add(new Item("گوشت ماهیچه گوسفند", "100 گرم","134 کالری",R.drawable.goshtmahechegosfand));
        words.add(new Item("گوشت چرخ کرده گوسفند", "100 گرم","282 کالری",R.drawable.gochtcharkhkarda));
        words.add(new Item("گوشت ماهی", "100 گرم","100 کالری",R.drawable.goshtmahi));
        words.add(new Item("جگر گوساله", "100 گرم","134 کالری",R.drawable.jegar));

        // Create an {@link Adapter}, whose data source is a list of
        // {@link Item}s.
        Adapter adapter = new Adapter(getActivity(), words);

        // Get a reference to the ListView, and attach the adapter to the listView.
        ListView listView = (ListView)rootView.findViewById(R.id.list);
        // The list is rebuilt on each onCreateView call, so a pager that recreates this view gets
        // a fresh copy.
        listView.setAdapter(adapter);
        return rootView;
    }
}
