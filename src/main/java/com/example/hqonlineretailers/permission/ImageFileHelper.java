/*
 * At construction, builds a file URI for dataimg.jpg at the root of external storage and stores it
 * with the given activity.
 */
package com.example.hqonlineretailers.permission;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

public class ImageFileHelper {

    private Uri imageUri;
    private Activity activity;
    public ImageFileHelper(Activity activity) {
        this.activity = activity;
        imageUri = Uri.parse("file://"+Environment.getExternalStorageDirectory().getPath()+"/dataimg.jpg");
    }
}
