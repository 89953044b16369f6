/*
 * Checks the app's shared helpers under Robolectric: Share's dialogs, camera restart and more-apps
 * links, SharedPrefs defaults, the app-center fragments and TrackAdapter. A bare FragmentActivity,
 * built anew for each test, hosts the fragments, lists and dialogs. Share keeps the app-center
 * lists and isAdShow in static fields, which the fragments read. Tests fill these fields as
 * needed, and the @After method empties them again so nothing leaks between tests.
 */
package com.dj.song.mixer.virtual.party.remix.common;

import static com.dj.song.mixer.virtual.party.remix.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.Host;
import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.activity.StartActivity;
import com.dj.song.mixer.virtual.party.remix.fragment.CommonFragment;
import com.dj.song.mixer.virtual.party.remix.fragment.HomeFragment;
import com.dj.song.mixer.virtual.party.remix.model.AllSongsModel;
import com.dj.song.mixer.virtual.party.remix.model.CategoryModel;
import com.dj.song.mixer.virtual.party.remix.model.SubCatModel;
import com.dj.song.mixer.virtual.party.remix.model.TrackAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own created, started and
     * resumed activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @After
    public void emptyTheAppCenter() {
        // These are static, so without this one test's apps and ad flag would reach the next test.
        Share.al_app_center_home_data.clear();
        Share.al_app_center_data.clear();
        Share.isAdShow = false;
    }

    private static CategoryModel category(String id, String... names) {
        ArrayList<SubCatModel> apps = new ArrayList<>();
        for (String name : names) {
            // Each link ends in the app's name, so an opened intent shows which row was clicked.
            apps.add(new SubCatModel(name, null, "market://details?id=" + name));
        }
        return new CategoryModel(id, apps);
    }

    private RecyclerView show(Fragment fragment) {
        // commitNow attaches the fragment synchronously, and idle(0) then lets the list lay out
        // its rows before any row is looked up.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        idle(0);
        return fragment.getView().findViewById(R.id.ll_main);
    }

    private static String name(RecyclerView list, int position) {
        // findViewByPosition gives null for a row that is not laid out, so this works only for
        // rows on screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.tv_appName)).getText().toString();
    }

    @Test
    public void appCenterListsHomeAppsAndACategorysAppsAndOpensTheirLinks() {
        Share.al_app_center_home_data.add(category("1", "alpha", "beta"));
        Share.al_app_center_home_data.add(category("2", "gamma"));
        Share.al_app_center_data.add(category("1", "delta"));
        Share.al_app_center_data.add(category("2", "epsilon", "zeta"));

        RecyclerView home = show(HomeFragment.getInstance(5));
        // getInstance stores its argument in GlobalData.position.
        assertEquals(5, GlobalData.position);
        // The home list flattens every home category, so two apps plus one make 3 rows, with gamma
        // at index 2.
        assertEquals(3, home.getAdapter().getItemCount());
        assertEquals("gamma", name(home, 2));
        // Clicking row 1 (beta) opens an ACTION_VIEW intent on beta's link, which the test finds
        // among the application's started activities.
        home.getLayoutManager().findViewByPosition(1).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("market://details?id=beta"), opened.getData());

        CommonFragment common = new CommonFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", "2");
        common.setArguments(arguments);
        // With id "2" the fragment lists only that category of al_app_center_data (epsilon and
        // zeta). It ignores the home data and category "1".
        RecyclerView category = show(common);
        assertEquals(2, category.getAdapter().getItemCount());
        assertEquals("zeta", name(category, 1));
    }

    @Test
    public void progressDialogsAndAlerts() {
        Dialog progress = Share.showProgress(activity, "Loading");
        progress.show();
        assertEquals("Loading", ((TextView) progress.findViewById(R.id.text)).getText().toString());
        // The progress dialog cannot be cancelled, and an empty message hides its text view.
        assertFalse(shadowOf(progress).isCancelable());
        Dialog silent = Share.showProgress(activity, "");
        assertEquals(View.GONE, silent.findViewById(R.id.text).getVisibility());

        Share.ShowProgressDialog(activity, "first");
        ProgressDialog first = Share.dialog;
        // Share.dialog holds one progress dialog: showing a second dismisses the first, and
        // hideProgressDialog hides the current one.
        Share.ShowProgressDialog(activity, "second");
        assertFalse(first.isShowing());
        assertTrue(Share.dialog.isShowing());
        Share.hideProgressDialog();
        assertFalse(Share.dialog.isShowing());

        // createProgressDialog returns a dialog that is already showing, whose content is a bare
        // ProgressBar.
        ProgressDialog custom = Share.createProgressDialog(activity);
        assertTrue(custom.isShowing());
        assertTrue(((ViewGroup) custom.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);

        // The alert carries the given title and message and a single OK button.
        Share.showAlert(activity, "Title", "Message");
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(alert).getTitle().toString());
        assertEquals("Message", shadowOf(alert).getMessage().toString());
        assertEquals("OK", alert.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void cameraRestartSendsBackToTheLauncherOnlyWithoutTheCamera() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera permission granted it returns true and starts nothing. When denied, it
        // returns false and opens StartActivity.
        assertTrue(Share.RestartCameraApp(act));
        assertNull(shadowOf(act).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        assertFalse(Share.RestartCameraApp(act));
        assertEquals(StartActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsWalksTheExitLinksOnlyWhileAdsShow() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // While isAdShow is false no link opens and the stored index stays 0.
        Share.callMoreApps(act);
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals(0, SharedPrefs.getInt(act, SharedPrefs.URL_INDEX));

        Share.isAdShow = true;
        // Each call opens EXIT_URLs at the stored index and advances it. Index 0 opens the first
        // link and stores 1, the next call opens nothing and stores 0, and the call after that
        // opens the first link again.
        Share.callMoreApps(act);
        assertEquals(Uri.parse(Urls.EXIT_URLs[0]), shadowOf(act).getNextStartedActivity().getData());
        assertEquals(1, SharedPrefs.getInt(act, SharedPrefs.URL_INDEX));
        Share.callMoreApps(act);  // past the last link: nothing opens, the walk starts over
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals(0, SharedPrefs.getInt(act, SharedPrefs.URL_INDEX));
        Share.callMoreApps(act);
        assertEquals(Uri.parse(Urls.EXIT_URLs[0]), shadowOf(act).getNextStartedActivity().getData());
    }

    @Test
    public void defaultPrefsSeedOnlyMissingKeysAndGroupsAndClearKeepsTheDeviceId() {
        // Both seeding methods start from the same state and must give the same outcome.
        for (int entry = 0; entry < 2; entry++) {
            SharedPrefs.clearPrefs(activity);
            // The preset true for IS_MSG_SERVICE_START and 50 for BATTERY_PERCENT survive seeding.
            // The preset false for IS_IN_NORMAL_MODE and 500 for FLASH_ON_DELAY become true and
            // 100. Unset keys get true, 100 or 3.
            SharedPrefs.savePref(activity, SharedPrefs.IS_MSG_SERVICE_START, true);
            SharedPrefs.savePref(activity, SharedPrefs.IS_IN_NORMAL_MODE, false);
            SharedPrefs.save(activity, SharedPrefs.FLASH_ON_DELAY, 500);
            SharedPrefs.save(activity, SharedPrefs.BATTERY_PERCENT, 50);
            if (entry == 0) {
                Share.setDefaultSharedPrefs(activity);
            } else {
                Share.setFlashDefaultSharedPrefs(activity);
            }
            assertTrue(SharedPrefs.getBoolean(activity, SharedPrefs.IS_MSG_SERVICE_START));
            assertTrue(SharedPrefs.getBoolean(activity, SharedPrefs.IS_CALL_SERVICE_START));
            assertTrue(SharedPrefs.getBoolean(activity, SharedPrefs.IS_IN_NORMAL_MODE));
            assertTrue(SharedPrefs.getBoolean(activity, SharedPrefs.IS_IN_SILENT_MODE));
            assertEquals(100, SharedPrefs.getInt(activity, SharedPrefs.FLASH_ON_DELAY));
            assertEquals(100, SharedPrefs.getInt(activity, SharedPrefs.FLASH_OFF_DELAY));
            assertEquals(50, SharedPrefs.getInt(activity, SharedPrefs.BATTERY_PERCENT));
            assertEquals(3, SharedPrefs.getInt(activity, SharedPrefs.FLASH_COUNT));
        }
        SharedPrefs.save(activity, SharedPrefs.DEVICE_ID, "device-7");
        // clearPrefs removes every key except DEVICE_ID.
        SharedPrefs.clearPrefs(activity);
        assertEquals("device-7", SharedPrefs.getString(activity, SharedPrefs.DEVICE_ID));
        assertFalse(SharedPrefs.contain(activity, SharedPrefs.FLASH_COUNT));
    }

    @Test
    public void trackAdapterPlaysTheTappedTrackAndReleasesThePreviousOne() {
        final ArrayList<MediaPlayer> created = new ArrayList<>();
        // Every source reports a length of Host.DURATION, so the shadow player can prepare any
        // path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Host.DURATION, 0));
        // The last player collected is the one made for the latest tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        ArrayList<AllSongsModel> songs = new ArrayList<>(Arrays.asList(
                new AllSongsModel("One", "Ann", "A", "1:00", Uri.parse("/sdcard/one.mp3"), 1, null, null),
                new AllSongsModel("Two", "Bob", "B", "2:00", Uri.parse("/sdcard/two.mp3"), 2, null, null),
                new AllSongsModel("Bad", "Cy", "C", "3:00", Uri.parse("/sdcard/bad.mp3"), 3, null, null)));
        // Loading bad.mp3's data source now throws this IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, songs.get(2).getPath()), new IOException("unreadable"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new TrackAdapter(songs, R.layout.track_recycler_item, activity));
        activity.setContentView(list);
        // Lets the list lay out its three rows before any row is looked up.
        idle(0);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Two", ((TextView) second.findViewById(R.id.tv_songName)).getText().toString());
        assertEquals("2:00", ((TextView) second.findViewById(R.id.tv_duretion)).getText().toString());

        second.performClick();
        MediaPlayer two = created.get(created.size() - 1);
        assertTrue(two.isPlaying());
        assertEquals(DataSource.toDataSource(activity, songs.get(1).getPath()), shadowOf(two).getDataSource());
        // Tapping another row plays a new player and releases the previous one, which ends in END.
        list.getLayoutManager().findViewByPosition(0).performClick();
        MediaPlayer one = created.get(created.size() - 1);
        assertTrue(one.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(two).getState());

        // Deck one's player is released even though the tapped track cannot load.
        list.getLayoutManager().findViewByPosition(2).performClick();  // nothing plays, nothing breaks
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(one).getState());
    }
}
