/*
 * Stand-in of the maker's view SDK (com.youyi.yyviewsdklibrary), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.security.MessageDigest;

public class YYSDK {
    private static final YYSDK mYYSDK = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return mYYSDK;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * True only when the MD5 of the app's signing certificate equals the given one; an unsigned
     * app, or one signed with another key, gives false.
     */
    public boolean isRightSignString(String md5) {
        try {
            Signature[] signatures = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(md5);
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the system's share chooser with the app's name. */
    public void jumpShareList(Activity activity) {
        share(activity);
    }

    /** The share SDK is not here: opens the system's share chooser too. */
    public void jumpShareSDK(Activity activity) {
        share(activity);
    }

    private void share(Activity activity) {
        CharSequence name = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, name);
        activity.startActivity(Intent.createChooser(intent, name));
    }

    public static void toast(YToastEnum type, String msg) {
        ToastUtil.warning(msg);
    }

    public enum YToastEnum {
        warn
    }
}
