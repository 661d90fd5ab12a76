/*
 * Gathers app and device details: the installed version name, the build's brand, model and Android
 * release, and the secure Android ID.
 */
package com.ixbenex.xiaspeakcounter.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.ixbenex.xiaspeakcounter.AD.MyApp;

public class PhoneUtil {

    public static String getAPPVersion() {
        // Uses MyApp's context, so the Application must already be created.
        Context context = MyApp.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device id that the system still gives apps: the IMEI itself is closed to them.
     */
    public static String getIMEI(Context context) {
        // ANDROID_ID comes from the secure settings and needs no permission.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
