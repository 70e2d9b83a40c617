/*
 * Reports whether a package is installed by asking the PackageManager for its info: success means
 * installed, NameNotFoundException means not.
 */
package com.example.hqonlineretailers.permission;

import android.content.Context;
import android.content.pm.PackageManager;

/*
* 判断手机上是否安装了某个应用
* */
public class AppInstallChecker {

    private Context context;

    public AppInstallChecker(Context context) {
        this.context = context;
    }

    public boolean isInstalled(String packageName) {
        try {
            // Flags 0 asks only for basic info; the result is discarded, and only whether it
            // throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
