package com.dj.song.mixer.virtual.party.remix.fragment;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.adapter.ArtistAdapter;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.Artist;
import com.dj.song.mixer.virtual.party.remix.model.SongOfArtist;

import java.util.ArrayList;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/**
 * Lists artists from MediaStore, each with its songs. Setup happens only when Share.RestartApp
 * returns true.
 */
@SuppressLint("ValidFragment")
public class artistFragment extends Fragment {
    RecyclerView artist_recyclerView;
    ArrayList<Artist> listofArtist;
    ArrayList<SongOfArtist> songOfArtists;
    TextView tv_notavaiable;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.artist_fragment, container, false);
        if (Share.RestartApp(getActivity())) {
            artist_recyclerView = view.findViewById(R.id.recycle_artist);
            tv_notavaiable = view.findViewById(R.id.tv_notavaiable);

            VerticalRecyclerViewFastScroller fastScroller = view.findViewById(R.id.track_scrollbar);  // Connect vertical recycler view with scroller
            fastScroller.setRecyclerView(artist_recyclerView);  // Connect the recycler to the scroller (to let the scroller scroll the list)
            artist_recyclerView.setOnScrollListener(fastScroller.getOnScrollListener());  // Connect the scroller to the recycler (to let the recycler scroll the scroller's handle)
            // The list is filled here, before onViewCreated reads it to decide on the empty text
            // and build the adapter.
            listofArtist = getArtist(getActivity());

        }
        return view;
    }

    //get all artist
    private ArrayList<Artist> getArtist(FragmentActivity activity) {
        listofArtist = new ArrayList<>();
        System.gc();

        //sort by song artist
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Artists.ARTIST);

        if (cursor != null && cursor.moveToFirst()) {
            int artist = cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);
            int id = cursor.getColumnIndex(MediaStore.Audio.Artists._ID);
            int number_of_albums = cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS);
            int number_of_tracks = cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS);


            do {
                // This must run before the next line. getArtistSongs leaves the last song's album
                // art in Share.artist_images, and that becomes this artist's image. An artist with
                // no matching songs gets none, not the art left by an earlier artist.
                Share.artist_images = null;
                songOfArtists = getArtistSongs(cursor.getString(artist));
                listofArtist.add(new Artist(cursor.getLong(id), cursor.getString(artist), cursor.getInt(number_of_albums), cursor.getInt(number_of_tracks), Share.artist_images, songOfArtists));

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return listofArtist;

    }

    //get the songs of an artist
    private ArrayList<SongOfArtist> getArtistSongs(String artist_name) {

        songOfArtists = new ArrayList<>();
        System.gc();

        // Single quotes are doubled so the name stays one SQL string literal, e.g. Rock 'n' Roll
        // becomes 'Rock ''n'' Roll'. Only rows flagged IS_MUSIC=1 match, and results are sorted by
        // title.
        String selection = MediaStore.Audio.Media.IS_MUSIC + "=1 AND " +
                MediaStore.Audio.Media.ARTIST + "='" +
                artist_name.replace("'", "''") + "'";

        // Perform a query on the content resolver. The URI we're passing specifies that we
        // want to query for all audio media on external storage (e.g. SD card)
        Cursor songCursor = getActivity().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                selection,
                null,
                MediaStore.Audio.Media.TITLE);

        // Check for null and make sure cursor has values
        if (songCursor != null && songCursor.moveToFirst()) {
            // For each song add it to the list
            do {
                String song_name = songCursor.getString(songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                Long song_id = songCursor.getLong(songCursor.getColumnIndex(MediaStore.Audio.Media._ID));
                String song_artist = songCursor.getString(songCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                Uri song_data = Uri.parse(songCursor.getString(songCursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                Long album_id = songCursor.getLong(songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                String album_name = songCursor.getString(songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                Long date_added = songCursor.getLong(songCursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
                Long song_duration = songCursor.getLong(songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));

                // This is overwritten for every song, so after the loop Share.artist_images holds
                // the art of the last song in title order.
                Uri art_work = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), album_id);
                //Keep the art work uri for the artist list
                Share.artist_images = art_work;

                //add the song to the artist's list
                songOfArtists.add(new SongOfArtist(song_name, song_id, song_artist, song_data, album_id, album_name, date_added, art_work, song_duration));
            } while (songCursor.moveToNext());

        }
        // Clean up and close the cursor
        songCursor.close();

        return songOfArtists;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Share.RestartApp(getActivity())) {
            // The "not available" text stays visible only when the query found no artists.
            if (listofArtist.size() > 0) {
                tv_notavaiable.setVisibility(View.GONE);
            }

            artist_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            artist_recyclerView.setAdapter(new ArtistAdapter(listofArtist, R.layout.artist_recycler_item, getActivity()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
