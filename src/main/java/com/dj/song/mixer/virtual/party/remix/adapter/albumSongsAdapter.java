/*
 * Lists the songs of one album with a running number and records the tapped song as the track for
 * deck one or two. Rows are bound from AlbumSongsList entries. The view holder's click listener
 * turns the song's path string into a Uri and stores it with the title in Share, choosing the slot
 * by Share.add_mp3. It then closes the AlbumSongsActivity that hosts the list. Rows here carry no
 * artwork view.
 */
package com.dj.song.mixer.virtual.party.remix.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.activity.AlbumSongsActivity;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.Album;
import com.dj.song.mixer.virtual.party.remix.model.AlbumSongsList;

import java.util.ArrayList;

public class albumSongsAdapter extends RecyclerView.Adapter<albumSongsAdapter.viewholder> {

    ArrayList<AlbumSongsList> albumSongsLists;
    Context context;
    int resource;
    /**
     * The field initializer runs once per adapter, before the constructor body. It keeps the list
     * object Share.albums referred to at that moment, so a later reassignment of Share.albums is
     * not seen here.
     */
    ArrayList<Album> albums= Share.albums;
    MediaPlayer mediaPlayer;

    public albumSongsAdapter(ArrayList<AlbumSongsList> songList, int albumSongsItem, AlbumSongsActivity context) {

        albumSongsLists=songList;
        this.context=context;
        resource=albumSongsItem;

    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_songs_item,viewGroup,false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final viewholder holder, final int i) {
        AlbumSongsList albumSong = albumSongsLists.get(i);
        // Rows are numbered from 1, so position 0 shows "1" and position 4 shows "5".
        holder.tv_songNumber.setText(String.valueOf(i+1));
        holder.tv_songName.setText(albumSong.getTital());
        holder.tv_artistName.setText(albumSong.getArtist());
        // toString is called directly, so getSong_duretion must not return null for any bound
        // song.
        holder.tv_duretion.setText(albumSong.getSong_duretion().toString());
    }

    @Override
    public int getItemCount() {
        return albumSongsLists.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {

        public TextView  tv_songName,tv_artistName,tv_duretion,tv_songNumber;


        public viewholder(@NonNull View itemView) {
            super(itemView);
            tv_songName=itemView.findViewById(R.id.tv_songName);
            tv_artistName=itemView.findViewById(R.id.tv_artistName);
            tv_duretion=itemView.findViewById(R.id.tv_duretion);
            tv_songNumber=itemView.findViewById(R.id.tv_songNumber);

            // Store the picked song in the deck slot being filled, then close the picker
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it matches the row's current
                    // place in the list.
                    int position=getAdapterPosition();
                    Share.isSelectedFromCustom=true;
                    // Any add_mp3 value other than 0 or 1 writes only the flag above, and the
                    // screen still closes.
                    if(Share.add_mp3==0){
                        // No track art is copied here, so Share.artist_image and artist_image2
                        // keep whatever they held before.
                        Share.track1= Uri.parse(albumSongsLists.get(position).getPath());
                        Share.songName_1=albumSongsLists.get(position).getTital();
                    } else if(Share.add_mp3==1){
                        Share.track2= Uri.parse(albumSongsLists.get(position).getPath());
                        Share.songName_2=albumSongsLists.get(position).getTital();
                    }
                    ((AlbumSongsActivity) context).finish();

                }
            });
        }

    }
}
