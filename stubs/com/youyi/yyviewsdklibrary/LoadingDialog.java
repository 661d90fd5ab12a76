/*
 * Stand-in of the maker's loading dialog (com.youyi.yyviewsdklibrary): a plain ProgressDialog.
 */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {
    private static ProgressDialog mDialog;

    public static void show(Activity activity, DialogType type, boolean cancelable, String msg) {
        hidden();
        mDialog = new ProgressDialog(activity);
        mDialog.setMessage(msg);
        mDialog.setCancelable(cancelable);
        mDialog.show();
    }

    public static void hidden() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public enum DialogType {
        CENTER
    }
}
