/*
 * Stand-in of the maker's permission library (com.youyi.yypermissionlibrary), written from its caller.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class YYPerUtils {

    /**
     * Reports true when the app holds RECORD_AUDIO; else asks the user for it and reports false
     * with the reason.
     */
    public static void audioThree(Activity activity, String reason, OnPerListener listener) {
        if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, "");
        } else {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 3);
            listener.result(false, reason);
        }
    }
}
