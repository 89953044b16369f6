/*
 * Fills a list view from a string array of song names, each row showing one name beside the
 * default music icon.
 */
package com.dj.song.mixer.virtual.party.remix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;

public class LocalSongsAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final String[] values;

    public LocalSongsAdapter(Context context, String[] values) {

        // Handing the array to super lets ArrayAdapter report its length as the item count, which
        // keeps every getView position inside values.
        super(context, R.layout.localsongs_recycler_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A new row is inflated on each call and convertView is not used, so every row starts from
        // fresh views.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.localsongs_recycler_item, parent, false);

        TextView textView =
                itemView.findViewById(R.id.tv_songName);

        ImageView imageView =  itemView.findViewById(R.id.iv_track);

        // The row text comes straight from the array, so position 2 shows values[2].
        textView.setText(values[position]);
        imageView.setImageResource(R.drawable.ic_defaultmusic);

        return itemView;
    }
}
