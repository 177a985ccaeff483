/*
 * Feeds a grid-style list view with square image cells built from the static images array, which
 * other code replaces at run time. realimages is a second static array that the adapter never
 * reads; it holds the single drawable picked for the full-screen view.
 */
package com.mitadex.LolDolls;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter{

    public static Integer[] realimages = new Integer[]{};

    public static Integer[] images = new Integer[]{};

    private Context context;

    public ImageAdapter(Context context)
    {
        this.context=context;
    }

    public int getCount()
    {
        // Reads the static array on every call, so the count follows whichever array is currently
        // assigned.
        return images.length;
    }

    public Object getItem(int position)
    {
        return images[position];
    }

    public long getItemId(int position)
    {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Each cell is square and half the screen width, so a 1080-pixel-wide screen gives 540x540
        // cells.
        int width = displayMetrics.widthPixels/2;
        imageView.setLayoutParams(new AbsListView.LayoutParams(width,width));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(10,10,10,10);
        return imageView;
    }

}
