/*
 * Camera-or-album picker for subclasses. requestCameraPermission shows the choice dialog at once
 * when both permissions are held; otherwise it asks for them, and onRequestPermissionsResult shows
 * the dialog once both are granted. The camera branch first creates a timestamped file and records
 * its path in preferences, then hands the camera a FileProvider Uri to write to.
 */
package com.example.ztb.base.activitys;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.example.ztb.R;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import java.io.File;

/**
 * requestCameraPermission() asks for the camera and storage, then offers camera or album. A
 * photo comes back as request 12 with its path stored as "cameraFile"; a picked image as
 * request 13 with its Uri.
 */
public abstract class PermissionActivity extends ToolbarActivity {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_PERMISSION = 11;

    public void requestCameraPermission() {
        // Both permissions must already be granted; if only one is, both are requested again.
        if (ActivityCompat.checkSelfPermission(this, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
            showPhotoDialog();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers a cancelled request, which delivers empty arrays; a denial of
        // either permission ends the flow with no dialog and no message.
        if (requestCode == REQUEST_PERMISSION && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            showPhotoDialog();
        }
    }

    private void showPhotoDialog() {
        new AlertDialog.Builder(this)
                .setItems(R.array.base_photo_choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 of base_photo_choices opens the camera; any other index opens
                        // the image picker.
                        if (which == 0) {
                            startCamera();
                        } else {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
                        }
                    }
                })
                .show();
    }

    private void startCamera() {
        final File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        // The path is recorded under "cameraFile" before the camera starts, so it can be read back
        // from preferences when request 12 returns, even if this activity's fields were lost in
        // the meantime.
        SharedPreferenceUtils.setCustomAppProfile("cameraFile", file.getPath());
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file:// Uri would throw FileUriExposedException (targetSdk 28), so the camera writes
        // through the app's FileProvider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        startActivityForResult(intent, 12);
    }
}
