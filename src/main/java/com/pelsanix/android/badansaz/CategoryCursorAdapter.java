/*
 * Binds cursor rows that have name and imagePath columns to a list item, showing the name as text
 * and loading the image through the Universal Image Loader singleton. newView inflates the row
 * layout and bindView fills it. Each time a row is bound, bindView builds a new loader
 * configuration with memory and disk caching, passes it to init and then calls displayImage. The
 * inner generator names disk-cache files after the last path segment of the image URI.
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

public class CategoryCursorAdapter extends CursorAdapter {

    CategoryCursorAdapter(Context context, Cursor c) {
        // Flag 0 turns on neither automatic requery nor a content observer.
        super(context, c, 0);

    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // attachToRoot is false because the list attaches the returned row itself.
        return LayoutInflater.from(context).inflate(R.layout.category_list_item, viewGroup, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Find individual views that we want to modify in the list item layout
        TextView nameTextView = (TextView) view.findViewById(R.id.tv_name);
        ImageView img = (ImageView) view.findViewById(R.id.img_exercise);

        // Find the columns of category attributes that we're interested in
        int nameColumnIndex = cursor.getColumnIndex("name");
        int imagePathColumnIndex = cursor.getColumnIndex("imagePath");


        // Update the views with the attributes for the current category
        nameTextView.setText(cursor.getString(nameColumnIndex));
        String imagePath = cursor.getString(imagePathColumnIndex);

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // Built and handed to the singleton on every bind. Its disk cache sits in the app's cache
        // directory and names files with MyFileNameGenerator.
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(context)))
                .threadPriority(Thread.MAX_PRIORITY)
                .defaultDisplayImageOptions(options)
                .memoryCacheSize(40 * 1024 * 1024) // 40M
                .diskCacheSize(100 * 1024 * 1024) // 100M
                .diskCacheFileNameGenerator(new MyFileNameGenerator())
                .threadPoolSize(10)
                .build();

        ImageLoader.getInstance().init(imageLoaderConfiguration);

        ImageLoader.getInstance().displayImage(imagePath, img);
    }

    /**
     * Keeps only the text after the last '/' and appends ".jpg". A URI with no '/' is used whole,
     * so "a.png" gives "a.png.jpg". Two URIs ending in the same file name map to one cache file.
     */
    public class MyFileNameGenerator implements FileNameGenerator {

        @Override
        public String generate(String imageUri) {
            // imageUri - original image url. F.e. http://site.example/logo.png
            // now we want our custom cache file name: the file name plus ".jpg", logo.png.jpg

            String uri = imageUri.substring(imageUri.lastIndexOf("/") + 1) + ".jpg";

            Log.i("MyFileNameGenerator", "Generated Uri is " + uri);
            return uri;
        }
    }


}
