/*
 * Opens the Matisse gallery picker for JPEG and PNG images and turns its activity result into file
 * paths. openPicker starts the picker under the fixed request code 20. The host activity must then
 * forward its onActivityResult arguments to getSelectedPaths, which filters on that code and
 * resolves each returned URI through UriPathResolver.
 */
package com.example.hqonlineretailers.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.example.hqonlineretailers.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.util.ArrayList;
import java.util.List;

/*
* 从手机相册选择图片,并在回调中获得所选图片的路径.
*
* */
public class PhotoPicker {

    private Activity activity;
    /**
     * This code must not clash with other requests the host activity starts, since
     * getSelectedPaths uses it alone to recognise picker results.
     */
    private final int requestCode = 20;

    public PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * 从本地相册选择图片
     */
    public void openPicker(int maxSize) {
        // maxSize caps how many images can be picked; thumbnails are drawn at 0.2 scale through
        // Picasso.
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .maxSelectable(maxSize)
                .thumbnailScale(0.2f)
                .imageEngine(new PicassoEngine())
                .forResult(requestCode);
    }

    /**
     * 回调中获得所选照片地址
     */
    public List<String> getSelectedPaths(int requestCode,int resultCode,int desireResultCode,Intent data) {
        List<String> selectedPaths = new ArrayList<>();
        // If either code does not match, an empty list comes back rather than null, so callers can
        // loop over the result without checking.
        if (requestCode == this.requestCode && resultCode == desireResultCode){
            List<Uri> selectedUris = Matisse.obtainResult(data);
            if ( selectedUris != null )
            {
                for (int i = 0; i < selectedUris.size(); i++) {
                    // A new resolver is built for each URI, and the paths keep the order in which
                    // Matisse returns the URIs.
                    selectedPaths.add( new UriPathResolver(activity).resolve(selectedUris.get(i)) );
                }
            }
        }
        return selectedPaths;
    }
}
