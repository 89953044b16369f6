/*
 * Shows artists as RecyclerView rows, each with art loaded by Picasso and the artist's title. Rows
 * read the artist list by position, and getItemCount bounds those positions. A row tap copies the
 * chosen position, that artist's song list and the whole list into static Share fields. It then
 * opens ArtistSongsActivity and finishes the host, which must be a CustomSongsActivity for the
 * cast to hold.
 */
package com.dj.song.mixer.virtual.party.remix.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.activity.ArtistSongsActivity;
import com.dj.song.mixer.virtual.party.remix.activity.CustomSongsActivity;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.Artist;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.viewholder> {
    /**
     * Public and held by reference: a tap hands this same list to Share.artists.
     */
    public ArrayList<Artist> artists;
    int resource;
    MediaPlayer mediaPlayer;
    Context context;

    public ArtistAdapter(ArrayList<Artist> artists, int resource, FragmentActivity context) {
        this.artists = artists;
        this.resource = resource;
        this.context = context;
    }

    @Override
    public viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.artist_recycler_item, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewholder holder, int position) {
        Artist artist = artists.get(position);
        // The placeholder shows while the art loads; no default image is set when the holder is
        // created, so this bind is the first image a row gets.
        Picasso.with(context).load(artist.getArtistArt()).placeholder(R.drawable.ic_defaultmusic).into(holder.iv_trackImage);
        holder.tv_artistName.setText(artist.getTitle());
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
        public TextView tv_artistName;
        public ImageView iv_trackImage;

        public viewholder(View view) {
            super(view);
            tv_artistName = view.findViewById(R.id.tv_artistName);
            iv_trackImage = view.findViewById(R.id.iv_track);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the current adapter position, so a tap after the list shifts still
                    // picks the artist shown in that row.
                    int artist_position = getAdapterPosition();
                    Share.artist_position = artist_position;
                    Share.artists_songs = artists.get(artist_position).getSongOfArtists();
                    Share.artists = artists;
                    // The Share fields are set before the activity starts, so they already hold
                    // the tapped artist when it runs.
                    context.startActivity(new Intent(context, ArtistSongsActivity.class));
                    ((CustomSongsActivity) context).finish();
                }
            });
        }
    }

}
