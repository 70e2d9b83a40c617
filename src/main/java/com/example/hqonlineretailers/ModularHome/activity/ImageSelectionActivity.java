/*
 * Lets the user take a photo or pick one from the album, then returns the chosen image's file path
 * to the caller as the "url" extra with RESULT_OK. In the camera flow, onActivityResult treats
 * request 1 as the camera return. It resolves the photo's path through a MediaStore query, stores
 * it on the photo helper, and starts a crop as request 3. When the crop returns, the stored path
 * is sent back. In the album flow, request 20 is handled by returning the first selected path, and
 * cancel finishes with no result set.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.ImageFileHelper;
import com.example.hqonlineretailers.permission.PhotoPicker;
import com.example.hqonlineretailers.permission.PhotoPicker2;

import java.io.File;
import java.util.List;

public class ImageSelectionActivity extends BaseActivity{

    private ImageFileHelper pickerHelper;//文件和图库

    /**
     * Holds the image URI and path that carry over from the camera step to the crop step to the
     * final result.
     */
    private PhotoPicker2 photoHelper;

    private PhotoPicker albumHelper;
    @Override
    public int initLayout() {
        return R.layout.home_activity_image_election;
    }

    @Override
    public void setUIStyle() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pickerHelper = new ImageFileHelper(ImageSelectionActivity.this);

        photoHelper = new PhotoPicker2(this);
        albumHelper = new PhotoPicker(this);





    }



    @OnClick(R.id.PhotographText)
    public void PhotographTextClick() {//相机
        // Runtime permissions only exist from API 23 (M), so older devices open the camera
        // directly and newer ones go through the helper's permission-checking path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            photoHelper.openCamera();
        } else {
            photoHelper.openCameraWithPermission();
        }

    }

    @OnClick(R.id.AlbumText)
    public void AlbumTextClick() {//相册
        albumHelper.openPicker(1);
    }

    @OnClick(R.id.cancelText)
    public void cancelTextClick() {//取消
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

       if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                //相机
                String[] projection = {MediaStore.Images.Media.DATA};
                // Reads the DATA column of the helper's stored image URI to turn it into a
                // filesystem path. managedQuery ties the cursor to the activity's lifecycle.
                Cursor cursor = managedQuery(photoHelper.getImageUri(), projection, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // Only the first row is read, because the URI is expected to point at a single
                    // image.
                    cursor.moveToFirst();
                    photoHelper.setImagePath(cursor.getString(column_index));
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        cursor.close();
                    }
                }

                // A crop starts only when the path ends in .png, .PNG, .jpg or .JPG. For example,
                // "/x/a.jpeg" matches none of the four, so the flow stops and nothing is returned.
                if (photoHelper.getImagePath() != null && (photoHelper.getImagePath().endsWith(".png")
                        || photoHelper.getImagePath().endsWith(".PNG")
                        || photoHelper.getImagePath().endsWith(".jpg")
                        || photoHelper.getImagePath().endsWith(".JPG"))) {
                    File imgFile = new File(photoHelper.getImagePath());

                    photoHelper.setImageUri(Uri.fromFile(imgFile));

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) { //7.0每次都是ture
                        Uri imageContentUri = FileProvider.getUriForFile(ImageSelectionActivity.this, "com.example.hqonlineretailers", new File(photoHelper.getImagePath()));

                        photoHelper.setImageUri(imageContentUri);

                       // Request code 3 must match the crop branch below, which delivers the final
                       // result.
                       photoHelper.cropImageFile(photoHelper.getImagePath(), 3);
                    } else {
                        photoHelper.cropImage(photoHelper.getImageUri(), 3);
                    }
                }
            } else if (requestCode == 3) {
                //裁剪
                if (photoHelper.getImageUri() != null) {
                    Intent intent = getIntent();
                    // Reuses the launching intent as the result intent, so the caller's original
                    // extras come back along with "url".
                    intent.putExtra("url", photoHelper.getImagePath());
                    setResult(RESULT_OK, intent);
                    finish();

                }
            } else if (requestCode == 20) {


                //请求相册
                List<String> list = albumHelper.getSelectedPaths(requestCode,resultCode, RESULT_OK,data);

                // Only the first selected path is returned. A null or empty selection leaves this
                // screen open.
                if (list != null && list.size() >= 1) {
                    Intent intent = getIntent();

                    intent.putExtra("url", list.get(0));
                    setResult(RESULT_OK, intent);
                    finish();
                }


            }
        }

    }


}
