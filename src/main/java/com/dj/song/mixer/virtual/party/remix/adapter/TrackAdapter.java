/*
 * Shows a list of songs in a RecyclerView and records the tapped song as the track for one of two
 * decks. onBindViewHolder fills each row's title, artist, duration and artwork from the
 * AllSongsModel at that position. The click listener set up in the view holder writes the song's
 * path, art and title into the static Share fields chosen by Share.add_mp3, then finishes the host
 * activity. Share is the only place the choice is passed on; nothing is returned to a caller.
 */
package com.dj.song.mixer.virtual.party.remix.adapter;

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
import com.dj.song.mixer.virtual.party.remix.activity.CustomSongsActivity;
import com.dj.song.mixer.virtual.party.remix.activity.MainActivity;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.AllSongsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.viewholder>{


    ArrayList <AllSongsModel> allSongs;

    int resource;
    Context context;
    MediaPlayer mediaPlayer;
    MainActivity mainActivity;
    /**
     * Keeps the caller's list by reference, so the adapter always reads the same list object. The
     * activity passed in must be a CustomSongsActivity, because the click handler casts context to
     * that class.
     */
    public TrackAdapter (ArrayList<AllSongsModel> songList, int track_recycler_item, FragmentActivity activity) {
        resource=track_recycler_item;
        context=activity;
        allSongs=songList;
    }

    @NonNull
    @Override
    public TrackAdapter.viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.track_recycler_item,viewGroup,false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final viewholder holder, final int i) {
        AllSongsModel model = allSongs.get(i);
        holder.tv_songName.setText(model.getTitle());
        holder.tv_artistName.setText(model.getArtist());
        holder.tv_duretion.setText(model.getDuration());
        // Picasso shows ic_defaultmusic until the track art has loaded into the image view.
        Picasso.with(context).load(model.getTrackArt()).placeholder(R.drawable.ic_defaultmusic).into(holder.iv_trackImage);

    }

    @Override
    public int getItemCount() {
        return allSongs.size();
    }

    public class viewholder extends RecyclerView.ViewHolder{

        public TextView tv_songName,tv_artistName,tv_duretion;
        public ImageView iv_trackImage;


        public viewholder(@NonNull View itemView) {
            super(itemView);
            tv_songName=itemView.findViewById(R.id.tv_songName);
            tv_artistName=itemView.findViewById(R.id.tv_artistName);
            tv_duretion=itemView.findViewById(R.id.tv_duretion);
            iv_trackImage=itemView.findViewById(R.id.iv_track);

            // Store the picked song in the deck slot being filled, then close the picker
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is set before the slot check, so it becomes true even when add_mp3
                    // matches neither branch and no slot is written.
                    Share.isSelectedFromCustom=true;
                    // The position is read at click time rather than captured at bind time, so it
                    // follows the row's current place in the list.
                    int position=getAdapterPosition();

                    // A value of 0 fills the first deck and 1 fills the second. For example, with
                    // add_mp3 == 1 only track2, artist_image2 and songName_2 change.
                    if(Share.add_mp3==0){
                        Share.track1 = allSongs.get(position).getPath();
                        Share.artist_image=allSongs.get(position).getTrackArt();
                        Share.songName_1=allSongs.get(position).getTitle();

                    } else if(Share.add_mp3==1){
                        Share.track2 = allSongs.get(position).getPath();
                        Share.artist_image2=allSongs.get(position).getTrackArt();
                        Share.songName_2=allSongs.get(position).getTitle();
                    }
                    ((CustomSongsActivity) context).finish();
                }
            });
        }

    }
}
