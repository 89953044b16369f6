/*
 * Shows a list of AllSongsModel items in a RecyclerView, one row per song with its title, artist
 * and duration, and plays a song when its row is tapped. Every view holder is an inner class of
 * the adapter, so all rows share the adapter's single mediaPlayer field. A tap releases the player
 * made by the previous tap before creating a new one, so at most one track from this adapter plays
 * at a time.
 */
package com.dj.song.mixer.virtual.party.remix.model;

import android.content.Context;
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

import java.util.ArrayList;

public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.viewholder> {

   ArrayList<AllSongsModel> allSongs ;
   int resource;
   /**
    * Null until the first tap; after that it holds the player for the most recently tapped song,
    * or null if that song could not be opened.
    */
   MediaPlayer mediaPlayer;
   Context context;
    public TrackAdapter(ArrayList<AllSongsModel> allSongs, int resource, FragmentActivity activity) {
        this.resource=resource;
        this.context=activity;
        this.allSongs=allSongs;
    }

    @Override
    public TrackAdapter.viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.track_recycler_item,parent,false);

        return new viewholder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull TrackAdapter.viewholder holder, int position) {
        // The position indexes allSongs directly, so the list must not change without notifying
        // the adapter, or the index can point past its end.
        AllSongsModel allSongsModel=allSongs.get(position);
        holder.tv_songName.setText(allSongsModel.getTitle());
        holder.tv_artistName.setText(allSongsModel.getArtist());
        holder.tv_duretion.setText(allSongsModel.getDuration());
    }

    @Override
    public int getItemCount() {
        return allSongs.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
       public ImageView iv_trackImage;
        public TextView tv_songName,tv_artistName,tv_duretion;

        public viewholder(View itemView) {
            super(itemView);
            tv_songName=itemView.findViewById(R.id.tv_songName);
            tv_artistName=itemView.findViewById(R.id.tv_artistName);
            tv_duretion=itemView.findViewById(R.id.tv_duretion);
            iv_trackImage=itemView.findViewById(R.id.iv_track);

            // Tapping a row stops the current track and plays the tapped one
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read at tap time rather than stored when the holder is built, because
                    // RecyclerView rebinds the same holder to different songs as rows scroll.
                    int clickedPosition = getAdapterPosition();
                    if(mediaPlayer !=null){
                        // Without the reset, the earlier track would keep playing alongside the
                        // new one; the release frees its decoder.
                        mediaPlayer.reset();
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(context, allSongs.get(clickedPosition).getPath());
                    // create gives null for a file the decoder can't read, and nothing plays then.
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                }
            });

        }


    }
}
