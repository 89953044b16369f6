/*
 * Lists every music file in the external MediaStore with its title, artist, album, formatted
 * duration, file Uri, composer and album art. onCreateView wires the RecyclerView to the fast
 * scroller and loads the songs straight away. onViewCreated then hides the empty message and
 * attaches a TrackAdapter over that list. Both steps are guarded by Share.RestartApp.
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
import com.dj.song.mixer.virtual.party.remix.adapter.TrackAdapter;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.AllSongsModel;

import java.util.ArrayList;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

@SuppressLint("ValidFragment")
public class trackFragment extends Fragment {
    RecyclerView track_recyclerView;
    ArrayList<AllSongsModel> listOfSongs;
    TextView tv_notavaiable;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.track_fragment, container, false);


        if (Share.RestartApp(getActivity())) {
            track_recyclerView = view.findViewById(R.id.track_recycle);
            tv_notavaiable = view.findViewById(R.id.tv_notavaiable);

            VerticalRecyclerViewFastScroller fastScroller = view.findViewById(R.id.track_scrollbar);  // Connect vertical recycler view with scroller
            fastScroller.setRecyclerView(track_recyclerView);  // Connect the recycler to the scroller (to let the scroller scroll the list)
            track_recyclerView.setOnScrollListener(fastScroller.getOnScrollListener());  // Connect the scroller to the recycler (to let the recycler scroll the scroller's handle)
            // Loaded here rather than in onViewCreated, so listOfSongs is already filled when
            // onViewCreated reads its size.
            listOfSongs = getAllSongs(getActivity());
        }
        return view;
    }

    private ArrayList<AllSongsModel> getAllSongs(FragmentActivity activity) {

        // IS_MUSIC != 0 keeps only files flagged as music, and a null sort order leaves the rows
        // in the provider's default order.
        Cursor songCursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
        listOfSongs = new ArrayList<>();
        // On an empty result this leaves the cursor past the end, so the loop is skipped and the
        // list stays empty.
        songCursor.moveToFirst();
        while (!songCursor.isAfterLast()) {
            int title = songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int artist = songCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int album_name = songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int duration = songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

            //time of song
            long timeedit = songCursor.getLong(duration) / 1000;
            // The duration column is in milliseconds; for example, 65000 ms gives 65 s, so min is
            // 1 and sec is 5.
            long min = timeedit / 60;
            long sec = timeedit % 60;
            String s = Long.toString(sec);
            String str_sec;
            // sec is 0 to 59, so single digits are zero-padded: 5 becomes "05" and the time reads
            // "1:05".
            if (s.length() >= 2) {
                str_sec = s.substring(0, 2);
            } else {
                str_sec = "0" + sec;
            }
            String timestring = min + ":" + str_sec;

            int id = songCursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int audiodata = songCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int album_id = songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            int composer = songCursor.getColumnIndex(MediaStore.Audio.Media.COMPOSER);

            //set album_arts
            Uri art = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), songCursor.getLong(album_id));
            //add songs

            listOfSongs.add(new AllSongsModel(songCursor.getString(title), songCursor.getString(artist), songCursor.getString(album_name), timestring, Uri.parse(songCursor.getString(audiodata)), songCursor.getLong(album_id), songCursor.getString(composer), art));
            // Advancing last keeps the isAfterLast test moving; without it the loop never ends.
            songCursor.moveToNext();
        }
        // Closed once every row has been read, before the list is returned.
        songCursor.close();
        Log.d("SIZE", "SIZE: " + listOfSongs.size());
        return listOfSongs;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Share.RestartApp(getActivity())) {
            // The empty message is hidden only when at least one song was found.
            if (listOfSongs.size() > 0) {
                tv_notavaiable.setVisibility(View.GONE);
            }

            track_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            track_recyclerView.setAdapter(new TrackAdapter(listOfSongs, R.layout.track_recycler_item, getActivity()));
        }
    }

}
