/*
 * Shows a full-screen list of the songs in Share.albumSongsLists, with a vertical fast scroller,
 * under the title of the album that Share.album_position picks from Share.albums. findViews and
 * then initViews run only when Share.RestartApp returns true. Back always leads to
 * CustomSongsActivity.
 */
package com.dj.song.mixer.virtual.party.remix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.adapter.albumSongsAdapter;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.Album;
import com.dj.song.mixer.virtual.party.remix.model.AlbumSongsList;

import java.util.ArrayList;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class AlbumSongsActivity extends AppCompatActivity {

    RecyclerView albumSongsRecycler;
    VerticalRecyclerViewFastScroller fastScroller;
    /**
     * Field initializers run when the activity object is built, so these hold the lists Share
     * refers to at that moment; a later reassignment of the Share fields is not seen here.
     */
    ArrayList<Album> albums = Share.albums;
    ArrayList<AlbumSongsList> albumSongsLists = Share.albumSongsLists;
    TextView albumName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_album_songs);

        // When RestartApp returns false, the views are never looked up and the list stays empty.
        if (Share.RestartApp(this)) {
            findViews();
            initViews();
        }
    }


    private void findViews() {
        albumSongsRecycler = findViewById(R.id.album_songs_recyclerview);
        fastScroller = findViewById(R.id.track_scrollbar);
        albumName = findViewById(R.id.album_name);
    }

    private void initViews() {

        // The scroller is linked to the list and receives its scroll events, so the thumb follows
        // the list position.
        fastScroller.setRecyclerView(albumSongsRecycler);
        albumSongsRecycler.setOnScrollListener(fastScroller.getOnScrollListener());
        // Throws if Share.album_position is outside the bounds of albums.
        albumName.setText(albums.get(Share.album_position).getTitle());
        albumSongsRecycler.setLayoutManager(new LinearLayoutManager(this));
        albumSongsRecycler.setAdapter(new albumSongsAdapter(albumSongsLists, R.layout.album_songs_item, this));

    }


    @Override
    public void onBackPressed() {

        // Opens CustomSongsActivity and finishes this activity, so Back does not return to the
        // previous screen.
        startActivity(new Intent(AlbumSongsActivity.this, CustomSongsActivity.class));
        finish();
    }
}
