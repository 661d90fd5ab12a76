/*
 * Builds and shows a standard AlertDialog with an optional cancel button and an optional sure
 * button, and reports which one was pressed through one callback.
 */
package com.ixbenex.xiaspeakcounter.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class LayoutDialogUtil {

    /**
     * A confirm dialog: the cancel button reports false, the sure button true.
     */
    public static void showSureDialog(Activity activity, String title, String msg, boolean showCancel, boolean showSure,
                                      String cancelText, String sureText, final OnResultClickListener listener, boolean cancelable) {
        // When cancelable is true, the back key closes the dialog without calling the listener,
        // since neither button was pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(cancelable);
        // With both flags false the dialog has no buttons, so the listener can never be called.
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        if (showSure) {
            builder.setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(true);
                }
            });
        }
        // show returns at once; the answer arrives later through the listener.
        builder.show();
    }

    public interface OnResultClickListener {
        void result(boolean result);
    }
}
