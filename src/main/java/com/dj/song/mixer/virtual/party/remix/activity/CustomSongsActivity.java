/*
 * Shows a tab strip over a pager of three pages, built only when Share.RestartApp lets the screen
 * run. Opening the screen sets a flag in Share at once, before any pick, so MainActivity can tell
 * on return that this screen was on the path. Page positions follow tab order: 0 is tracks, 1 is
 * artists and 2 is albums.
 */
package com.dj.song.mixer.virtual.party.remix.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.adapter.FragmentAdapter;
import com.dj.song.mixer.virtual.party.remix.common.Share;

/**
 * The device's music in three tabs: tracks, artists and albums. A pick is left in Share for
 * MainActivity.onResume.
 */
public class CustomSongsActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView because Android refuses feature
        // requests once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_custom_songs);

        // When this returns false the screen is already headed back to the launcher and finishing,
        // so no views are wired.
        if (Share.RestartApp(this)) {
            Share.isFromCustomSongsActivity = true;
            findViews();
            initViews();
        }
    }

    private void findViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    private void initViews() {
        tabLayout.addTab(tabLayout.newTab().setText("Tracks"));
        tabLayout.addTab(tabLayout.newTab().setText("Artists"));
        tabLayout.addTab(tabLayout.newTab().setText("Albums"));
        // The page count is taken from the tab count, three here, so any new tab needs a page the
        // adapter can build.
        viewPager.setAdapter(new FragmentAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount()));
        // Keeps the selected tab and the shown page in step, whichever the user moves.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
