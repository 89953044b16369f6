package com.dj.song.mixer.virtual.party.remix;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithStorageOpensTheWiredMixer() {
        Host.grantStorage();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.iv_play1).hasOnClickListeners());
        assertTrue(main.findViewById(R.id.iv_addsong2).hasOnClickListeners());
        assertEquals(4, ((SeekBar) main.findViewById(R.id.seek_sync)).getProgress());
    }

    @Test
    public void mixerWithoutStorageSendsBackToLauncherWhichAsks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(!main.findViewById(R.id.iv_play1).hasOnClickListeners());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, back).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    }
}
