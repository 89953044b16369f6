/*
 * Collects the apps for one app-center page into its own list once, in the constructor, then binds
 * names and icons from that list. Changes made to Share's lists later are not seen by an adapter
 * that already exists. A tap on a row reads the app's link at the row's current adapter position.
 */
package com.dj.song.mixer.virtual.party.remix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.CategoryModel;
import com.dj.song.mixer.virtual.party.remix.model.SubCatModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists the apps of the app center. The id "Home" takes every app of
 * Share.al_app_center_home_data; any other id takes the apps of the category in
 * Share.al_app_center_data with that id. A tap opens the app's link.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.viewholder> {

    /**
     * Filled only in the constructor; its size is the item count.
     */
    ArrayList<SubCatModel> apps = new ArrayList<>();
    Context context;

    /**
     * The context is the application context, so links open in a new task.
     */
    public MyAdapter(Context context, String id) {
        this.context = context;
        // The literal is compared first, so a null id never throws here.
        if ("Home".equals(id)) {
            // The apps of every home category are joined in list order; categories holding 3 and 2
            // apps give 5 rows.
            for (CategoryModel category : Share.al_app_center_home_data) {
                apps.addAll(category.getApps());
            }
        } else {
            for (CategoryModel category : Share.al_app_center_data) {
                // Every category with a matching id adds its apps, so two categories that share an
                // id show together. An id that no category has gives an empty list.
                if (category.getId().equals(id)) {
                    apps.addAll(category.getApps());
                }
            }
        }
    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_recycler_item, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewholder holder, int position) {
        SubCatModel app = apps.get(position);
        holder.tv_appName.setText(app.getName());
        // Picasso loads the icon from its address in the background and shows the default music
        // drawable while it loads.
        Picasso.with(context).load(app.getIcon()).placeholder(R.drawable.ic_defaultmusic).into(holder.iv_appIcon);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
        public TextView tv_appName;
        public ImageView iv_appIcon;

        public viewholder(View view) {
            super(view);
            tv_appName = view.findViewById(R.id.tv_appName);
            iv_appIcon = view.findViewById(R.id.iv_appIcon);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is parsed as a Uri and opened with a view intent, so any app that
                    // handles its scheme can take it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(getAdapterPosition()).getApp_link()));
                    // Needed because starting an activity from a context that is not an activity
                    // requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }
}
