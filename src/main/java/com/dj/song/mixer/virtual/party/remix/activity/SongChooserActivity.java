/*
 * Lists the bundled song names, writes the user's choice into Share and closes; the only screen it
 * opens is the device-music one. Which deck gets the song is not decided here. It comes from what
 * MainActivity stored before it opened this screen.
 */
package com.dj.song.mixer.virtual.party.remix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.adapter.LocalSongsAdapter;
import com.dj.song.mixer.virtual.party.remix.common.Share;

/**
 * Picks a track for the deck in Share.add_mp3: one of the two bundled songs, or, through
 * CustomSongsActivity, one of the device's.
 */
public class SongChooserActivity extends AppCompatActivity {

    ListView lv_songs;
    TextView tv_customSongs;
    /**
     * The same names and order as MainActivity's song_names, which Share.selected_mp3_pos indexes.
     */
    private String song_names[] = {"song1", "song2"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_song_chooser);

        if (Share.RestartApp(this)) {
            findViews();
            initViews();
        }
    }

    private void findViews() {
        lv_songs = findViewById(R.id.lv_songs);
        tv_customSongs = findViewById(R.id.tv_customSongs);
    }

    private void initViews() {
        // Row positions match the array order: 0 is song1 and 1 is song2.
        lv_songs.setAdapter(new LocalSongsAdapter(this, song_names));
        // MainActivity.onResume loads the picked song into the deck.
        lv_songs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is stored as it is, so with two names it is 0 or 1.
                Share.selected_mp3_pos = position;
                // Both flags are set together; MainActivity reads them when it resumes.
                Share.isSelectedFromLocal = true;
                Share.isFromLocalActivity = true;
                finish();
            }
        });
        // This screen closes, so a pick on the device's songs goes straight back to the mixer.
        tv_customSongs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device-music screen is started before this one finishes, so that screen sits
                // directly above the mixer in the back stack.
                startActivity(new Intent(SongChooserActivity.this, CustomSongsActivity.class));
                finish();
            }
        });
    }
}
