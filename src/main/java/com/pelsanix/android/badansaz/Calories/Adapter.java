package com.pelsanix.android.badansaz.Calories;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsanix.android.badansaz.R;

import java.util.ArrayList;

/**
 * Binds each Item to a calories_list_item row. The layout id passed to the superclass is 0 because
 * getView inflates its own layout and never uses ArrayAdapter's default single-TextView binding.
 */
public class Adapter extends ArrayAdapter<Item>{
    Adapter(@NonNull Context context, ArrayList<Item> items) {
        super(context, 0, items);
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
         // Check if the existing view is being reused, otherwise inflate the view
        if (convertView == null) {
        // Inflated against parent for layout params, but not attached; the ListView adds the
        // returned row itself.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.calories_list_item, parent, false);
        }
        // Get the {@link Item} object located at this position in the list
        Item currentItem = getItem(position);

        // Find the TextView with the ID name and set the item's name on it
        TextView nameTextView = (TextView) convertView.findViewById(R.id.name);
        nameTextView.setText(currentItem.getName());

        // Find the TextView with the ID quantity and set the item's quantity on it
        TextView quantityTextView = (TextView) convertView.findViewById(R.id.quantity);
        // Quantity and calories are Strings, so the CharSequence overload of setText is used; an
        // int here would be read as a string resource id.
        quantityTextView.setText(currentItem.getQuantity());


        // Find the TextView with the ID calorie and set the item's calories on it
        TextView calorieTextView = (TextView) convertView.findViewById(R.id.calorie);
        calorieTextView.setText(currentItem.getCalories());

        ImageView img = (ImageView) convertView.findViewById(R.id.img_fname);
        // getImage must hold a valid drawable resource id.
        img.setImageResource(currentItem.getImage());

        // A recycled row keeps old content, so every field is set on each call to avoid showing a
        // previous item's values.
        return convertView;
    }
}
