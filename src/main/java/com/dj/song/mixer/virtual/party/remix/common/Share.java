/*
 * Holds app-wide state in static fields and gathers small helpers used by many screens. The
 * helpers cover storage and camera permission checks that relaunch the app when a permission is
 * missing, builders for progress and alert dialogs, a rotating exit-link opener, and seeding of
 * default preferences. The static fields live as long as the process and are shared by every
 * caller, so a value written by one screen is what the next screen reads. ShowProgressDialog and
 * hideProgressDialog work as a pair over the single shared dialog field. The link and default
 * helpers read and write through SharedPrefs.
 */
package com.dj.song.mixer.virtual.party.remix.common;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.model.AdModel;
import com.dj.song.mixer.virtual.party.remix.model.Album;
import com.dj.song.mixer.virtual.party.remix.model.AlbumSongsList;
import com.dj.song.mixer.virtual.party.remix.model.Artist;
import com.dj.song.mixer.virtual.party.remix.model.CategoryModel;
import com.dj.song.mixer.virtual.party.remix.model.SongOfArtist;
import com.dj.song.mixer.virtual.party.remix.model.SubCatModel;

import java.io.File;
import java.util.ArrayList;

public class Share {

    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "Pregnancy Test";


    public static final String LAST_REPEAT = "last_repeat";
    /**
     * These lists start empty and are filled and read elsewhere; because they are static, their
     * contents persist until the process ends or a caller clears them.
     */
    public static ArrayList<SubCatModel> more_apps_data = new ArrayList<>();
    public static ArrayList<CategoryModel> al_app_center_data = new ArrayList<>();
    public static ArrayList<CategoryModel> al_app_center_home_data = new ArrayList<>();
    public static Boolean APD_FLAG = false;
    public static ArrayList<AdModel> al_ad_data = new ArrayList<>();
    public static ArrayList<AdModel> full_ad = new ArrayList<>();
    /**
     * Single dialog slot shared by ShowProgressDialog and hideProgressDialog; each new
     * ShowProgressDialog call replaces whatever is stored here.
     */
    public static ProgressDialog dialog;
    public static String key_pdtitle = "key_pdtitle";
    public static String key_blocklist = "blocklist";
    public static String key_contact = "contact";
    public static String key_mdataaarya = "key_mdataaarya";
    /**
     * Both volumes start at 1f and keep the last value set until the process restarts.
     */
    public static float volume1 = 1f, volume2 = 1f;
    public static boolean songSelected, is_start, final_result;
    public static int album_position, artist_position, add_mp3, selected_mp3_pos, selected_mp3_pos_media1, selected_mp3_pos_media2, my_photos_position;
    public static int lastRepeat_no, AD_index;
    public static long mediaDuretion1, mediaDuretion2, currentDuretionMedia1, currentDuretionMedia2;
    public static Uri track1, track2 , artist_image2;
    public static String songName_1, songName_2;
    public static Uri artist_image;
    public static boolean isFromCustomSongsActivity = false;
    public static boolean isFromLocalActivity = false;
    public static boolean isSelectedFromCustom = false, isSelectedFromLocal = false;
    /**
     * Stays null until some caller stores a bitmap, so readers must handle null.
     */
    public static Bitmap SAVED_IMAGE = null;


    public static boolean isAdShow = false;

    public static int screenWidth, screenHeight;

    /**
     * Starts at 1, unlike lastRepeat_no, which takes the int default of 0.
     */
    public static int lastRepeat_no_sms = 1;

    public static Uri artist_images;

    public static int Age, gender;
    /**
     * Unlike the lists above, these four are not initialized and stay null until assigned, so
     * readers must check before iterating.
     */
    public static ArrayList<Album> albums;
    public static ArrayList<SongOfArtist> artists_songs;
    public static ArrayList<AlbumSongsList> albumSongsLists;
    public static ArrayList<Artist> artists;

    /**
     * Relaunches the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP when neither storage
     * permission is held, closes the calling screen, whose views are left unbound, and returns
     * false. The caller should stop its own work in that case.
     */
    public static Boolean RestartApp(Activity activity) {
        if (!Share.checkAndRequestPermissions(activity, 1)) {
            // The launch intent for the app's own package is its launcher entry; CLEAR_TOP removes
            // activities above that entry if it is already in the task.
            Intent i = activity.getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
            activity.finish();
            return false;
        }
        return true;
    }

    /**
     * Returns true when either write or read external storage access is granted, so holding just
     * one of the two passes; it only reads the current grant state and shows no prompt.
     */
    public static boolean checkAndRequestPermissions(Activity activity, int request) {
        return (ContextCompat.checkSelfPermission(activity, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Same relaunch as RestartApp but keyed on the camera permission; it does not call finish() on
     * the caller, so closing that screen is left to the caller.
     */
    public static Boolean RestartCameraApp(Activity activity) {
        if (!Share.checkAndRequestPermissionsCamera(activity, 2)) {
            Intent i = activity.getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
            return false;
        }
        return true;
    }

    /**
     * True only when CAMERA is granted; like the storage check, it reads grants and never prompts.
     */
    public static boolean checkAndRequestPermissionsCamera(Activity activity, int request) {
        return (ContextCompat.checkSelfPermission(activity, permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Builds a borderless, non-cancelable dialog from dialog_progress but does not show it; the
     * caller must call show() and later dismiss it.
     */
    public static Dialog showProgress(Context context, String message) {
        Dialog dialog = new Dialog(context, R.style.MyTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        dialog.setContentView(v);
        TextView tv = v.findViewById(R.id.text);
        // An empty message hides the label entirely instead of leaving a blank line; message must
        // not be null, because equals is called on it.
        if (message.equals("")) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(message);
        }
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows a one-button alert immediately; the OK button has no listener, so pressing it only
     * closes the dialog.
     */
    public static void showAlert(Activity activity, String title, String message) {
        AlertDialog.Builder ad = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        ad.setTitle(title);
        ad.setMessage(message);
        ad.setPositiveButton("OK", null);
        ad.show();
    }

    public static void ShowProgressDialog(Activity activity, String message) {
        // Dismissing first keeps at most one shared progress dialog on screen, because the field
        // is about to be overwritten and the old dialog could no longer be reached.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Any exception while creating or showing is printed and swallowed, and dialog may then
        // hold a dialog that never appeared.
        try {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void hideProgressDialog() {
        // Does nothing if no dialog was created or it is already hidden; the field is kept, so the
        // next ShowProgressDialog still dismisses it first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void callMoreApps(Activity act) {
        // While isAdShow is false, nothing happens and the stored index is not advanced.
        if (isAdShow) {

            // Only an index inside EXIT_URLs opens a link, which is also stored in Urls.EXIT_URL
            // before the view intent starts.
            if (SharedPrefs.getInt(act, SharedPrefs.URL_INDEX) < Urls.EXIT_URLs.length) {
                Urls.EXIT_URL = Urls.EXIT_URLs[SharedPrefs.getInt(act, SharedPrefs.URL_INDEX)];
                act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.EXIT_URL)));
            }

            // The index is read again and advanced, or reset to 0 once it reaches the array
            // length. With three URLs, calls at index 0, 1 and 2 open a link and save 1, 2 and 3;
            // the call at 3 opens nothing and saves 0, so one call in four shows no link.
            if (SharedPrefs.getInt(act, SharedPrefs.URL_INDEX) < Urls.EXIT_URLs.length) {
                SharedPrefs.save(act, SharedPrefs.URL_INDEX, (SharedPrefs.getInt(act, SharedPrefs.URL_INDEX) + 1));
            } else {
                SharedPrefs.save(act, SharedPrefs.URL_INDEX, 0);
            }
        }
    }

    /**
     * Seeds a value only for keys that are absent, so values already stored are kept. The defaults
     * are call service on, message service off, locked-only and DND off, flash count 3, battery 10
     * and both flash delays 100.
     */
    public static void setDefaultSharedPrefs(Context context) {
        if (!SharedPrefs.contain(context, SharedPrefs.IS_CALL_SERVICE_START)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_CALL_SERVICE_START, true);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_MSG_SERVICE_START)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_MSG_SERVICE_START, false);
        }
        // The three mode flags are handled as a group: if any one is missing, all three are set to
        // true, overwriting the ones that were already stored.
        if (!SharedPrefs.contain(context, SharedPrefs.IS_IN_NORMAL_MODE) || !SharedPrefs.contain(context, SharedPrefs.IS_IN_VIBRATE_MODE) || !SharedPrefs.contain(context, SharedPrefs.IS_IN_SILENT_MODE)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_NORMAL_MODE, true);
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_VIBRATE_MODE, true);
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_SILENT_MODE, true);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_ONLY_WHEN_LOCKED)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_ONLY_WHEN_LOCKED, false);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.FLASH_COUNT)) {
            SharedPrefs.save(context, SharedPrefs.FLASH_COUNT, 3);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.BATTERY_PERCENT)) {
            SharedPrefs.save(context, SharedPrefs.BATTERY_PERCENT, 10);
        }
        // Both delays are likewise rewritten to 100 when either one is missing.
        if (!SharedPrefs.contain(context, SharedPrefs.FLASH_ON_DELAY) || !SharedPrefs.contain(context, SharedPrefs.FLASH_OFF_DELAY)) {
            SharedPrefs.save(context, SharedPrefs.FLASH_ON_DELAY, 100);
            SharedPrefs.save(context, SharedPrefs.FLASH_OFF_DELAY, 100);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_DND_MODE)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_DND_MODE, false);
        }
    }

    /**
     * Creates a ProgressDialog with MyTheme, shows it, and only then styles it, so
     * custom_dialog_layout replaces the default progress content of the dialog that is already
     * visible.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog mProgressDialog = new ProgressDialog(context,
                R.style.MyTheme);
        // If showing throws, the error is printed and the dialog is still styled and returned
        // without being shown.
        try {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                createProgressDialog(context);
            } else {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setProgressDrawable(new ColorDrawable(context.getResources().getColor(R.color.colorPrimary)));
        mProgressDialog.setContentView(R.layout.custom_dialog_layout);
        return mProgressDialog;
    }

    /**
     * Applies the same conditional defaults as setDefaultSharedPrefs, including the grouped resets
     * of the mode flags and flash delays; a change to one default has to be made in both methods
     * to keep them in step.
     */
    public static void setFlashDefaultSharedPrefs(Context context) {
        if (!SharedPrefs.contain(context, SharedPrefs.IS_CALL_SERVICE_START)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_CALL_SERVICE_START, true);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_MSG_SERVICE_START)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_MSG_SERVICE_START, false);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_IN_NORMAL_MODE) || !SharedPrefs.contain(context, SharedPrefs.IS_IN_VIBRATE_MODE) || !SharedPrefs.contain(context, SharedPrefs.IS_IN_SILENT_MODE)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_NORMAL_MODE, true);
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_VIBRATE_MODE, true);
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_SILENT_MODE, true);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_ONLY_WHEN_LOCKED)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_ONLY_WHEN_LOCKED, false);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.FLASH_COUNT)) {
            SharedPrefs.save(context, SharedPrefs.FLASH_COUNT, 3);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.BATTERY_PERCENT)) {
            SharedPrefs.save(context, SharedPrefs.BATTERY_PERCENT, 10);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.FLASH_ON_DELAY) || !SharedPrefs.contain(context, SharedPrefs.FLASH_OFF_DELAY)) {
            SharedPrefs.save(context, SharedPrefs.FLASH_ON_DELAY, 100);
            SharedPrefs.save(context, SharedPrefs.FLASH_OFF_DELAY, 100);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_DND_MODE)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_DND_MODE, false);
        }
    }
}
