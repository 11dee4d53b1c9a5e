/*
 * Binds exercise rows (name, repeat count and image) into exercise_list_item views, loading images
 * with Universal Image Loader. It remembers one selected position and shows a red arrow on that
 * row, with the plain arrow on the others. getView relies on bindView, which super.getView calls,
 * having just stored the current row's arrow in img_arrow.
 */
package com.pelsanix.android.badansaz;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class ExerciseCursorAdapter extends CursorAdapter {

    /**
     * Arrow of the row bound most recently; getView reads it right after super.getView binds that
     * same row.
     */
    private ImageView img_arrow;
    /**
     * -1 matches no position, so no row is red until setSelection is called.
     */
    private int selectedItem = -1;

    ExerciseCursorAdapter(Context context, Cursor c) {
        // Flags 0 turns off automatic requery; cursor updates come from the loader through
        // swapCursor.
        super(context, c, 0);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.exercise_list_item, parent, false);

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView tv_excerciseName = (TextView) view.findViewById(R.id.tv_exercise_name);
        TextView tv_repeat = (TextView) view.findViewById(R.id.tv_repeat_exercise);
        ImageView imgExcercise = (ImageView) view.findViewById(R.id.img_exercise);
        img_arrow = (ImageView) view.findViewById(R.id.img_arrow);

        // The columns must be in the cursor's projection, as ExerciseActivity's projection
        // supplies.
        int nameColumnIndex = cursor.getColumnIndex("name");
        int repeatColumnIndex = cursor.getColumnIndex("repeat");
        int imagePathColumnIndex = cursor.getColumnIndex("imagePath");


        String name = cursor.getString(nameColumnIndex);
        String repeat = cursor.getString(repeatColumnIndex);
        String imagePath = cursor.getString(imagePathColumnIndex);


        tv_excerciseName.setText(name);
        tv_repeat.setText(repeat);


        DisplayImageOptions defaultImgOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(context)))
                .threadPriority(Thread.MAX_PRIORITY)
                .defaultDisplayImageOptions(defaultImgOptions)
                .memoryCacheSize(40 * 1024 * 1024)
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileNameGenerator(new MyFileNameGenerator())
                .threadPoolSize(10)
                .build();
        // The shared loader is configured on every bind, just before displaying the image.
        ImageLoader.getInstance().init(config);
        ImageLoader.getInstance().displayImage(imagePath, imgExcercise);


    }


    void setSelection(int position) {
        selectedItem = position;
        // Redraws the visible rows so the previously selected arrow goes back to plain.
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses or inflates the row, then binds it, which sets img_arrow to this row's arrow.
        View v = super.getView(position, convertView, parent);

        // With selectedItem 2, row 2 gets the red arrow and every other row the default one.
        if (position == selectedItem) {
            img_arrow.setImageResource(R.drawable.ic_arow_left_red);
        } else {
            img_arrow.setImageResource(R.drawable.ic_arrow_left);
        }
        return v;
    }

    /**
     * Disk cache names take the URI's last segment plus ".jpg", so ".../squat.png" becomes
     * "squat.png.jpg".
     */
    public class MyFileNameGenerator implements FileNameGenerator {


        public MyFileNameGenerator() {
        }

        @Override
        public String generate(String imageUri) {
            String fileName = imageUri.substring(imageUri.lastIndexOf("/") + 1);
            String name = fileName + ".jpg";
            Log.i("MyFileNameGenerator", "Generated Uri is " + name);
            return name;
        }
    }

}
