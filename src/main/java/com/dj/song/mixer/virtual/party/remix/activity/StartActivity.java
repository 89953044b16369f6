/*
 * Decides at launch whether to open the mixer or ask for storage permissions, and decides again
 * when the system returns the answer. It finishes itself whenever it moves on, so back from the
 * mixer does not land here.
 */
package com.dj.song.mixer.virtual.party.remix.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.dj.song.mixer.virtual.party.remix.common.Share;

/**
 * The launcher. Every screen comes back here (Share.RestartApp) while no storage permission is
 * held; it asks for the permissions and opens the mixer once they are there.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * Passed to both the check and the request; the result handler does not compare it.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Share.checkAndRequestPermissions(this, PERMISSION_REQUEST_CODE)) {
            openMixer();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant arrays are not read. Share is asked again, so the current grant state decides
        // whether to go on.
        if (Share.checkAndRequestPermissions(this, PERMISSION_REQUEST_CODE)) {
            openMixer();
        } else {
            // A refusal closes the launcher without opening anything.
            finish();
        }
    }

    private void openMixer() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
