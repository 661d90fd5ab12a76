package com.ixbenex.xiaspeakcounter.AD;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check and ad chance. The ad network is not part of this project: showAD is its stand-in.
 */
public class ADSDK {
    /**
     * Base of the service agreement and privacy policy pages, which ship in the app's assets.
     */
    public static final String HOST = "file:///android_asset";
    /**
     * True when the GDT ad network is ready; screens then open without the ad chance.
     */
    public static boolean mIsGDT = false;
    private static final ADSDK mADSDK = new ADSDK();

    public static ADSDK getInstance() {
        return mADSDK;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Stand-in of the ad network, which is not part of this project: it shows no ad and reports
     * at once that none was shown.
     */
    public void showAD(Activity activity, boolean isFull, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean result);
    }
}
