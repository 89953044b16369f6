/*
 * Supplies the pages of a tabbed pager: position 0 is the track list, 1 the artists and 2 the
 * albums. getCount reports the tab count handed in by the caller, which bounds the positions the
 * pager asks for. FragmentPagerAdapter calls getItem when it first needs a page, so each fragment
 * is built new there.
 */
package com.dj.song.mixer.virtual.party.remix.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dj.song.mixer.virtual.party.remix.activity.CustomSongsActivity;
import com.dj.song.mixer.virtual.party.remix.fragment.albumFragment;
import com.dj.song.mixer.virtual.party.remix.fragment.artistFragment;
import com.dj.song.mixer.virtual.party.remix.fragment.trackFragment;

public class FragmentAdapter extends FragmentPagerAdapter {

    private Context myContext;
    int totalTabs;

    public FragmentAdapter(CustomSongsActivity context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {

        // Only positions 0 to 2 yield a fragment and any other returns null, so totalTabs must not
        // be more than 3.
        switch (position) {
            case 0:
                return new trackFragment();
            case 1:
                return new artistFragment();

            case 2:
                return new albumFragment();

            default:
                return null;
        }
    }
    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }

}
