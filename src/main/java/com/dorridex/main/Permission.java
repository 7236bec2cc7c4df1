/*
 * Requests WRITE_EXTERNAL_STORAGE as soon as the activity is created and finishes once the answer
 * for that request arrives; nothing else keeps it open.
 */
package com.dorridex.main;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks for the external-storage permission and closes once it is answered.
 */
public class Permission extends AppCompatActivity {

    /**
     * Echoed back in onRequestPermissionsResult, so both calls must use this same value.
     */
    private static final int REQUEST_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is never read, so a denial closes the screen exactly as a grant does.
        if (requestCode == REQUEST_STORAGE) {
            finish();
        }
    }
}
