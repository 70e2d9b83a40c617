/*
 * Queries the activity's ContentResolver for a content Uri's DATA column and returns the file path
 * it holds. Returns null when the query gives no cursor or no row.
 */
package com.example.hqonlineretailers.permission;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/*
* 由图片的content Uri查出文件路径
* */
public class UriPathResolver {

    private Activity activity;

    public UriPathResolver(Activity activity) {
        this.activity = activity;
    }

    public String resolve(Uri uri) {
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider has no DATA column.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // Also reached when no row matched, so the cursor is closed in that case too.
            cursor.close();
        }
        return path;
    }
}
