/*
 * Checks the launch path both ways. With storage granted, the launcher leads straight to a mixer
 * whose controls are wired. Without it, the mixer sends itself back to the launcher, which asks
 * and then opens the mixer once the grant arrives.
 */
package com.dj.song.mixer.virtual.party.remix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.SeekBar;

import com.dj.song.mixer.virtual.party.remix.activity.MainActivity;
import com.dj.song.mixer.virtual.party.remix.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithStorageOpensTheWiredMixer() {
        MainActivity main = Host.startMixer().get();
        assertTrue(main.findViewById(R.id.iv_play1).hasOnClickListeners());
        assertTrue(main.findViewById(R.id.iv_addsong2).hasOnClickListeners());
        // The sync bar's starting progress as the mixer sets it.
        assertEquals(4, ((SeekBar) main.findViewById(R.id.seek_sync)).getProgress());
    }

    @Test
    public void mixerWithoutStorageSendsBackToLauncherWhichAsks() {
        // No grant has been made in this test, so create() alone is enough for the mixer to send
        // itself away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The mixer stopped before it wired its controls.
        assertFalse(main.findViewById(R.id.iv_play1).hasOnClickListeners());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, back).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertNull(shadowOf(start).getNextStartedActivity().getComponent());  // the system's prompt

        // Storage is granted before the result arrives because the launcher checks the current
        // grant rather than the arrays; the zeros are PERMISSION_GRANTED for both entries.
        Host.grantStorage();
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
