/*
 * Checks the storage read, storage write and fine location permissions and asks the system only
 * for those not yet granted. isGrantExternalRW returns true straight away when all three are held.
 * Otherwise it starts the request and returns false, and the outcome arrives later in the
 * activity's onRequestPermissionsResult under the given request code.
 */
package com.garnevik.prevent.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/*
 * 权限
 * */
public class qx {

    public static class PermissionUtils {

        private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

        //申请未授予的权限，全部已授予时返回true
        public static boolean isGrantExternalRW(Activity activity, int requestCode) {
            // Collecting only the denied permissions keeps already granted ones out of the system
            // dialog.
            List<String> denied = new ArrayList<>();
            for (String permission : PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                return true;
            }
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
            return false;
        }
    }
}
