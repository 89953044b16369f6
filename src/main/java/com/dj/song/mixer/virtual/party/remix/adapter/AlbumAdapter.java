/*
 * Shows albums as RecyclerView rows, each with cover art loaded by Picasso, the title, the artist
 * and a track count. onBindViewHolder reads the album list by position, and getItemCount bounds
 * those positions. A row tap writes the chosen position, that album's songs and the whole list
 * into static Share fields, and may store the album's art in one of two image slots. It then opens
 * AlbumSongsActivity and finishes the host, which must be a CustomSongsActivity for the cast to
 * succeed.
 */
package com.dj.song.mixer.virtual.party.remix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.activity.AlbumSongsActivity;
import com.dj.song.mixer.virtual.party.remix.activity.CustomSongsActivity;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.Album;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.viewholder> {
    ArrayList<Album> albums;
    int resource;
    Context context;

    /**
     * The list is held by reference, not copied, so Share.albums later points at this same list;
     * the context is what Picasso loads with and what starts the next activity.
     */
    public AlbumAdapter(ArrayList<Album> albums, int resource, FragmentActivity context) {
        this.albums = albums;
        this.resource = resource;
        this.context = context;
    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_recycler_item, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewholder holder, int position) {
        Album album = albums.get(position);
        // Picasso shows the default music image in the row while the album art loads.
        Picasso.with(context).load(album.getAlbumArtColumn()).placeholder(R.drawable.ic_defaultmusic).into(holder.iv_albumImage);
        holder.tv_albumName.setText(album.getTitle());
        holder.tv_artistName.setText(album.getArtist());
        // The count is joined to text, so a value of 12 shows as "12 Tracks".
        holder.tv_numOfTracks.setText(album.getNumOfSongsColumn() + " Tracks");
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
        public TextView tv_albumName;
        public TextView tv_artistName;
        public TextView tv_numOfTracks;
        public ImageView iv_albumImage;

        public viewholder(View view) {
            super(view);
            tv_albumName = view.findViewById(R.id.tv_albumName);
            tv_artistName = view.findViewById(R.id.tv_artistName);
            tv_numOfTracks = view.findViewById(R.id.tv_numOfTracks);
            iv_albumImage = view.findViewById(R.id.iv_albumImage);
            // The default image is set when the holder is created, so a new row has an image even
            // before its first bind.
            iv_albumImage.setImageResource(R.drawable.ic_defaultmusic);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place in the list, so the lookups
                    // below use the album that was actually tapped.
                    int album_position = getAdapterPosition();
                    Share.album_position = album_position;
                    Share.albums = albums;
                    Share.albumSongsLists = albums.get(album_position).getAlbumSongsLists();
                    // Share.add_mp3 decides which image slot is written: 0 fills artist_image, 1
                    // fills artist_image2, and any other value fills neither.
                    if (Share.add_mp3 == 0) {
                        Share.artist_image = albums.get(album_position).getAlbumArtColumn();
                    }

                    if (Share.add_mp3 == 1) {
                        Share.artist_image2 = albums.get(album_position).getAlbumArtColumn();
                    }
                    // All Share fields are written before this call, so they already hold the
                    // selection when the next activity starts; finishing the host means Back does
                    // not return to it.
                    context.startActivity(new Intent(context, AlbumSongsActivity.class));
                    ((CustomSongsActivity) context).finish();
                }
            });
        }
    }
}
