/*
 * Builds the fruit calorie list used by the first pager tab and by FruitActivity. onCreateView
 * collects Item records of name, serving text, calorie text and drawable id. Adapter then renders
 * one calories_list_item row per entry in the ListView from R.layout.list.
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

public class FruitFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list, container, false);

        // Create a list of items
        final ArrayList<Item> words = new ArrayList<Item>();

        // Most entries use a 100 gram serving, but several later ones count a single piece
        // instead, so a row's calories compare only with rows of the same serving.
        words.add(new Item("سیب", "100 گرم","50 کالری",R.drawable.apple));
        words.add(new Item("انگور سبز", "100 گرم","70 کالری",R.drawable.ansabz));
        words.add(new Item("انگور سیاه", "100 گرم","70 کالری",R.drawable.angorsiah));
        words.add(new Item("آلو گیلاس", "100 گرم","60 کالری",R.drawable.alogilas));
        words.add(new Item("آناناس", "100 گرم","48 کالری",R.drawable.ananas));
        words.add(new Item("انار", "100 گرم","40 کالری",R.drawable.anar));
        words.add(new Item("انار دانه شده", "100 گرم","65 کالری",R.drawable.anardanashoda));
        words.add(new Item("انبه", "100 گرم","65 کالری",R.drawable.anba));
        words.add(new Item("انجیر", "100 گرم","70 کالری",R.drawable.anger));
        words.add(new Item("انجیر خشک", "100 گرم","300 کالری",R.drawable.angerkhoshk));
        words.add(new Item("به", "100 گرم","30 کالری",R.drawable.beh));
        words.add(new Item("کینو(مالته)", "100 گرم","35 کالری",R.drawable.malta));
        // This per-piece entry covers the same fruit as the row above but counts one item, so its
        // calorie value is not per 100 grams.
        words.add(new Item("کینو متوسط", "1 عدد","75 کالری",R.drawable.malatayak));
        words.add(new Item("توت سفید", "100 گرم","45 کالری",R.drawable.totsafid));
        words.add(new Item("توت زمینی", "100 گرم","32 کالری",R.drawable.totzamini));
        words.add(new Item("توت زمینی متوسط", "1 عدد","4 کالری",R.drawable.totzamainiyak));
        words.add(new Item("خربزه", "100 گرم","25 کالری",R.drawable.khrboza));
        words.add(new Item("تربوز", "100 گرم","25 کالری",R.drawable.tarboz));

        words.add(new Item("بادرنگ", "100 گرم","12 کالری",R.drawable.badrang));
        words.add(new Item("کیوی", "100 گرم","50 کالری",R.drawable.kiwi));

        words.add(new Item("کیوی متوسط", "1 عدد","40 کالری",R.drawable.kiwiyak));
        words.add(new Item("ناک متوسط", "1 عدد","80 کالری",R.drawable.nak));
        words.add(new Item("کیله متوسط", "1 عدد","100 کالری",R.drawable.banana));
        words.add(new Item("نارنج", "1 عدد","25 کالری",R.drawable.naring));
        // Two rows share this name and drawable, one per piece and one per 100 grams, and both are
        // kept and shown.
        words.add(new Item("زردآلو", " 1عدد","20 کالری",R.drawable.zardalo));
        words.add(new Item("زردآلو", "100 گرم","50 کالری",R.drawable.zardalo));



        // Create an {@link Adapter}, whose data source is a list of
        // {@link Item}s.
        Adapter adapter = new Adapter(getActivity(), words);

        // Get a reference to the ListView, and attach the adapter to the listView.
        ListView listView = (ListView)rootView.findViewById(R.id.list);
        listView.setAdapter(adapter);

        // The returned view becomes the fragment's content; the list and adapter are referenced
        // only from within this view.
        return rootView;
    }
}
