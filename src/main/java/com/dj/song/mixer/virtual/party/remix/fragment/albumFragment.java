/*
 * Lists every album in the device's external MediaStore, each with its own songs. onCreateView
 * links the RecyclerView to the fast scroller, and onViewCreated queries the albums and attaches
 * an AlbumAdapter. getAlbum walks the album table in name order and, for each row, calls
 * getAlbumSongs, which runs a second query for that album's tracks and formats their durations.
 * Both lifecycle steps do their work only when Share.RestartApp returns true.
 */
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.adapter.AlbumAdapter;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.Album;
import com.dj.song.mixer.virtual.party.remix.model.AlbumSongsList;

import java.util.ArrayList;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

@SuppressLint("ValidFragment")
public class albumFragment extends Fragment {
    RecyclerView album_recyclerView;
    ArrayList<Album> albums;
    /**
     * Reassigned by every getAlbumSongs call, and getAlbum reads it right after, so in the end it
     * holds the last album's songs.
     */
    ArrayList<AlbumSongsList> albumSongsLists;
    TextView tv_notavaiable;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.album_fragment, container, false);

        // If Share.RestartApp is false, nothing is wired and the view fields stay null.
        if (Share.RestartApp(getActivity())) {
            album_recyclerView = view.findViewById(R.id.recycler_album);
            tv_notavaiable = view.findViewById(R.id.tv_notavaiable);

            VerticalRecyclerViewFastScroller fastScroller = view.findViewById(R.id.track_scrollbar);  // Connect vertical recycler view with scroller
            fastScroller.setRecyclerView(album_recyclerView);  // Connect the recycler to the scroller (to let the scroller scroll the list)
            album_recyclerView.setOnScrollListener(fastScroller.getOnScrollListener());  // Connect the scroller to the recycler (to let the recycler scroll the scroller's handle)
        }
        return view;
    }

    private ArrayList<Album> getAlbum(FragmentActivity activity) {
        albums = new ArrayList<>();

        System.gc();
        //sort by album
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Albums.ALBUM);

        // moveToFirst is false on an empty result, so having no albums leaves the list empty; the
        // cursor is still closed below.
        if (cursor != null && cursor.moveToFirst()) {
            int album = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
            int id = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
            int artist = cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
            int number_of_songs = cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);
            int album_art = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
            do {
                albumSongsLists = getAlbumSongs(cursor.getLong(id));
                Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), cursor.getLong(id));
                albums.add(new Album(cursor.getLong(id), cursor.getString(album), cursor.getString(artist), uri, cursor.getInt(number_of_songs), albumSongsLists));

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return albums;

    }

    //get songs of a particular album
    private ArrayList<AlbumSongsList> getAlbumSongs(long album_id) {

        albumSongsLists = new ArrayList<>();

        System.gc();


        String selection = MediaStore.Audio.Media.ALBUM_ID + "=?";
        String[] selectionArgs = {String.valueOf(album_id)};
        Cursor songCursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, MediaStore.Audio.Media._ID);
        // From the start position this moves to the first row. On an empty result the cursor ends
        // up after the last row, so the loop below is skipped and an empty list is returned.
        songCursor.moveToNext();

        while (!songCursor.isAfterLast()) {
            int title = songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int id = songCursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int artist = songCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int audiodata = songCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int albumid = songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            int albumname = songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int duration = songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            //time of song
            long timeedit = songCursor.getLong(duration) / 1000;
            // The duration arrives in milliseconds and is cut to whole seconds above; for example,
            // 185000 ms gives 185 s, so min is 3 and sec is 5.
            long min = timeedit / 60;
            long sec = timeedit % 60;
            String s = Long.toString(sec);
            String str_sec;
            // sec is 0 to 59, so a single digit gets a leading zero: the example above becomes
            // "3:05", while 200 s stays "3:20".
            if (s.length() >= 2) {
                str_sec = s.substring(0, 2);
            } else {
                str_sec = "0" + sec;
            }
            String timestring = min + ":" + str_sec;

            //add songs
            albumSongsLists.add(new AlbumSongsList(songCursor.getLong(id), songCursor.getString(title), songCursor.getString(artist), songCursor.getString(audiodata), songCursor.getLong(albumid), songCursor.getString(albumname), timestring));
            // Advancing at the end of the body keeps the isAfterLast check moving; without it the
            // loop would repeat the first row forever.
            songCursor.moveToNext();
        }
        songCursor.close();
        Log.d("SIZE", "SIZE: " + albumSongsLists.size());
        return albumSongsLists;


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (Share.RestartApp(getActivity())) {
            albums = getAlbum(getActivity());
            // The empty-list message is hidden only when at least one album was found; otherwise
            // it keeps the visibility set in the layout.
            if (albums.size() > 0) {
                tv_notavaiable.setVisibility(View.GONE);
            }
            album_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Each Album already carries its song list, so the adapter receives albums with their
            // songs loaded in this single pass.
            album_recyclerView.setAdapter(new AlbumAdapter(albums, R.layout.album_recycler_item, getActivity()));

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
