/*
 * Asks at runtime for a fixed set of permissions on behalf of an activity. On devices below
 * Android M nothing is requested, because there permissions are granted at install time. The
 * outcome arrives in the activity's onRequestPermissionsResult under the stored requestCode.
 */
package com.example.hqonlineretailers.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

//运行时权限申请
public class PermissionRequester {

    private String[] permissions;
    private int requestCode;
    private Activity activity;

    public PermissionRequester(String[] permissions, int requestCode, Activity activity) {
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.activity = activity;
    }

    public void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The whole permissions array is requested whenever any one of them is missing.
            boolean missing = false;
            for (String permission : permissions) {
                // The loop is not cut short: it ORs each check into the flag, so one denied
                // permission is enough to trigger the request.
                missing |= ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
            }
            if (missing) {
                //判断是否需要 向用户解释，为什么要申请该权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    Toast.makeText(activity, "请开通相关权限,否则无法正常使用app.", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        }
    }
}
