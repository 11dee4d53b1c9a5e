/*
 * Builds the dairy, egg and similar calorie list. onCreateView fills an ArrayList of Item records,
 * each holding a food name, a serving text, a calorie text and a drawable id. Adapter then turns
 * each entry into one row of the ListView in R.layout.list. FragmentAdapter creates this fragment
 * for pager position 2, and Dairy_Activity shows it alone.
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

public class DairyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.list, container, false);
        // Create a list of items
        final ArrayList<Item> words = new ArrayList<Item>();

        // Rows appear in the order they are added, and all three texts are shown as written, with
        // no parsing.
        words.add(new Item("ماست ", "100 گرم","55 کالری",R.drawable.mast));
        words.add(new Item("ماست پر چرب", "1 گیلاس","150 کالری", R.drawable.mastcharb));
        words.add(new Item("پنیر وطنی", "100 گرم","210 کالری", R.drawable.panerwatani));
        words.add(new Item("پنیر خامه ای", "100 گرم", "380 کالری",R.drawable.panerkhamaee));
        words.add(new Item("پنیر پیتزا", "100 گرم", "450 کالری",R.drawable.panerpizza));
        words.add(new Item("شیر","1 گیلاس", "110 کالری",R.drawable.sheer));
        words.add(new Item("تخم مرغ(سفیده تنها)", "یک عدد", "20 کالری",R.drawable.egg));
        words.add(new Item("مسکه حیوانی", "100 گرم", "750 کالری",R.drawable.maska));
        words.add(new Item("شیر خشک","100 گرم", "500 کالری",R.drawable.sheerkhoshk));
        // This has the same name as the entry before it but a different serving; the list allows
        // repeats and shows both rows.
        words.add(new Item("شیر خشک","یک قاشق", "35 کالری",R.drawable.sheerkhoshk));
        words.add(new Item("تخم مرغ(زرده تنها)","یک عدد", "50 کالری",R.drawable.egg));
        words.add(new Item("تخم مرغ آب پز","یک عدد", "70 کالری",R.drawable.tokhmabpaz));
        words.add(new Item("تن ماهی با روغن کم"," 100 گرم", "350 کالری",R.drawable.tonmahi));
        words.add(new Item("زیتون خام سبز","100 گرم", "140 کالری",R.drawable.taitonkhamsabz));
        words.add(new Item("زیتون خام سیاه","100 گرم", "200 کالری",R.drawable.zaitonsiah));
        words.add(new Item("سویا","100 گرم", "380 کالری",R.drawable.soya));

        // Create an {@link Adapter}, whose data source is a list of
        // {@link Item}s.
        Adapter adapter = new Adapter(getActivity(), words);

        // Get a reference to the ListView, and attach the adapter to the listView.
        ListView listView = (ListView) rootView.findViewById(R.id.list);
        // R.id.list must exist in R.layout.list, or findViewById returns null and this call
        // throws.
        listView.setAdapter(adapter);
        return rootView;
    }
}
