/*
 * Builds the vegetable calorie list shown on the second pager tab and by VigetableActivity,
 * binding Item records to the ListView in R.layout.list through Adapter.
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

public class VigetableFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list, container, false);
        // Create a list of items
        final ArrayList<Item> words = new ArrayList<Item>();
        // Texts reach the row unchanged, so any spaces inside the name or serving strings also
        // appear on screen.
        words.add(new Item("بامیه ", " 100 گرم", "40 کالری", R.drawable.bamia));
        words.add(new Item("کاهو ", " 100 گرم", "17 کالری", R.drawable.kaho));
        words.add(new Item("کدو ", " 100 گرم", "28 کالری", R.drawable.kado));
        words.add(new Item("کرم", "100 گرم", "20 کالری", R.drawable.karam));
        words.add(new Item("گشنیز", "100 گرم", "23", R.drawable.gashniz));
        words.add(new Item("گلــپـی", "100 گرم", "25", R.drawable.golpi));
        words.add(new Item("بادمجان", "100 گرم", "25", R.drawable.badimjan));
        words.add(new Item("لوبیا سبز", "100 گرم", "31", R.drawable.lobyasabz));


        // getActivity supplies the context that Adapter uses to inflate each row; it is set while
        // the fragment is attached and building its view.
        Adapter adapter = new Adapter(getActivity(), words);

        // Get a reference to the ListView, and attach the adapter to the listView.
        ListView listView = (ListView) rootView.findViewById(R.id.list);
        listView.setAdapter(adapter);
        return rootView;
    }
}
