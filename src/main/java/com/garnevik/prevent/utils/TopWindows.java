/*
 * Sets the calling activity's status bar colour on Android 5.0 and later; on earlier versions the
 * constructor does nothing.
 */
package com.garnevik.prevent.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

/*
 * 状态栏颜色
 * */
public class TopWindows {

    public TopWindows(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.parseColor("#3A8EE6"));
        }
    }
}
