/*
 * Starts camera and crop activities for the given Activity, which receives their results in
 * onActivityResult. openCamera inserts an empty media store row, tells the camera to write there,
 * and keeps that row's Uri in imageUri. cropImageFile then crops that same Uri in place, while
 * cropImage crops any Uri it is given. imageUri and imagePath are plain holders the caller can
 * read or set between steps.
 */
package com.example.hqonlineretailers.permission;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

/*
* 拍照并裁剪: 拍照结果回到 requestCode 1, 裁剪结果回到调用者给的 requestCode.
* */
public class PhotoPicker2 {

    private Activity activity;
    private Uri imageUri;
    private String imagePath;

    public PhotoPicker2(Activity activity) {
        this.activity = activity;
    }

    /**
     * 打开相机, 照片存入媒体库新建的一条记录, 其Uri即 imageUri
     */
    public void openCamera() {
        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // With EXTRA_OUTPUT set, the photo is in imageUri rather than in the result Intent; the
        // result arrives with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 有相机权限时打开相机, 否则先申请权限
     */
    public void openCameraWithPermission() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // Storage write is requested alongside the camera, with the same code 1 as the camera
            // result. After a grant nothing here opens the camera, so the caller must call again.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * 裁剪 imageUri (7.0以上由FileProvider给出) 所指的文件, 结果写回原文件
     */
    public void cropImageFile(String path, int requestCode) {
        Intent intent = cropIntent(imageUri);
        // Lets the crop activity read and overwrite the content behind imageUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪uri所指的图片, 结果写回原处
     */
    public void cropImage(Uri uri, int requestCode) {
        activity.startActivityForResult(cropIntent(uri), requestCode);
    }

    private Intent cropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Forces a square 1:1 crop, scaled to 300x300 px by the lines below.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Keeps the bitmap out of the result Intent; the crop is written to EXTRA_OUTPUT, here the
        // same Uri as the input.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
