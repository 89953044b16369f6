/*
 * Shows a full-screen list of the songs in Share.artists_songs, with a vertical fast scroller,
 * under the name of the artist that Share.artist_position picks from Share.artists. The views are
 * bound only when Share.RestartApp returns true. Back always reopens CustomSongsActivity and
 * closes this activity.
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
import com.dj.song.mixer.virtual.party.remix.adapter.SongOfArtistAdapter;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.Artist;
import com.dj.song.mixer.virtual.party.remix.model.SongOfArtist;

import java.util.ArrayList;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class ArtistSongsActivity extends AppCompatActivity {


    ArtistSongsActivity activity;
    /**
     * These fields take the lists Share refers to when the activity is constructed, before
     * onCreate runs.
     */
    public ArrayList<SongOfArtist> songOfArtists = Share.artists_songs;
    public ArrayList<Artist> artists = Share.artists;

    VerticalRecyclerViewFastScroller fastScroller;

    TextView tv_artistName;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must run before setContentView, since window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_song_artist);

        // The views are found and set up only on a true result, and findViews has to run before
        // initViews uses the views.
        if (Share.RestartApp(this)) {
            activity = ArtistSongsActivity.this;
            findViews();
            initViews();
        }
    }


    private void findViews() {
        recyclerView = findViewById(R.id.artist_songs_recyclerview);
        fastScroller = findViewById(R.id.track_scrollbar);

        tv_artistName = findViewById(R.id.artist_name);
    }

    private void initViews() {

        fastScroller.setRecyclerView(recyclerView);
        // The scroll listener lets the fast scroller track manual scrolling of the list.
        recyclerView.setOnScrollListener(fastScroller.getOnScrollListener());
        // If Share.artist_position is outside the bounds of artists, this get throws.
        tv_artistName.setText(artists.get(Share.artist_position).getTitle());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SongOfArtistAdapter(songOfArtists, R.layout.track_recycler_item, this));
    }


    @Override
    public void onBackPressed() {

        // The activity finishes after starting CustomSongsActivity, so it leaves the back stack.
        startActivity(new Intent(ArtistSongsActivity.this, CustomSongsActivity.class));
        finish();
    }
}
