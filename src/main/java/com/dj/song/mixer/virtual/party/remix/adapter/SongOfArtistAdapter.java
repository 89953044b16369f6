/*
 * Lists the songs of one artist, each row showing its title and album art, with a default-music
 * image until the art loads. Tapping a row copies that song's path, album art and title into
 * static Share fields for the first or second track, as chosen by Share.add_mp3. It then sets
 * Share.isSelectedFromCustom and closes the ArtistSongsActivity that hosts the list. Another
 * screen can read the picked song from Share once this one is gone.
 */
package com.dj.song.mixer.virtual.party.remix.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.activity.ArtistSongsActivity;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.Artist;
import com.dj.song.mixer.virtual.party.remix.model.SongOfArtist;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SongOfArtistAdapter extends RecyclerView.Adapter<SongOfArtistAdapter.viewholder> {
    TrackAdapter trackAdapter;
    ArrayList<SongOfArtist> songOfArtists;
    ArrayList<Artist> artists;
    int resource;
    Context context;
    MediaPlayer mediaPlayer;

    /**
     * The list is held as given, so later changes to it show up once the adapter is notified. The
     * context is typed as ArtistSongsActivity because the click handler casts it to close that
     * screen.
     */
    public SongOfArtistAdapter(ArrayList<SongOfArtist> arrayList, int resource_layout, ArtistSongsActivity context) {
        songOfArtists = arrayList;
        resource = resource_layout;
        this.context = context;
    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses track_recycler_item and is inflated with attachToRoot false, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.track_recycler_item, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final viewholder holder, final int position) {
        SongOfArtist song = songOfArtists.get(position);
        // Picasso loads the art off the main thread and shows ic_defaultmusic until the image
        // arrives.
        Picasso.with(context)
                .load(song.getAlbumart())
                .placeholder(R.drawable.ic_defaultmusic)
                .into(holder.iv_trackImage);
        holder.tv_songName.setText(song.getTitle_name());
    }


    @Override
    public int getItemCount() {
        return songOfArtists.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
        public TextView tv_artistName;
        public ImageView iv_trackImage;
        public TextView tv_songName;
        public TextView tv_duretion;


        public viewholder(View holderView) {
            super(holderView);

            tv_songName = holderView.findViewById(R.id.tv_songName);
            iv_trackImage = holderView.findViewById(R.id.iv_track);

            holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not when it was bound, so a
                    // recycled holder picks the song it shows now.
                    int position = viewholder.this.getAdapterPosition();
                    Share.isSelectedFromCustom = true;

                    // The chosen song goes to the deck that is currently being filled
                    if (Share.add_mp3 == 0) {
                        // With add_mp3 at 0 the first track slot is filled. With 1 the second is
                        // filled. With any other value no track field changes, but the custom flag
                        // is still set and the screen still closes.
                        Share.track1 = songOfArtists.get(position).getPath();
                        Share.artist_image = songOfArtists.get(position).getAlbumart();
                        Share.songName_1 = songOfArtists.get(position).getTitle_name();
                    } else if (Share.add_mp3 == 1) {
                        Share.track2 = songOfArtists.get(position).getPath();
                        Share.artist_image2 = songOfArtists.get(position).getAlbumart();
                        Share.songName_2 = songOfArtists.get(position).getTitle_name();
                    }
                    ((ArtistSongsActivity) context).finish();


                }
            });
        }
    }
}
