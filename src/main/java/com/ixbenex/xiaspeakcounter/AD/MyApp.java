package com.ixbenex.xiaspeakcounter.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.yideng168.voicelibrary.VoiceSDK;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    private static MyApp mMyApp;
    private final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        YYSDK.getInstance().init(this);
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    public static Context getContext() {
        return mMyApp;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * Closes every open screen of the app. A finished screen leaves the list in its onDestroy.
     */
    public void exit() {
        for (Activity activity : mActivityList) {
            activity.finish();
        }
    }

    /**
     * Readies the speech SDK; VoiceSDK refuses to listen before this.
     */
    public void initVoice() {
        VoiceSDK.getInstance().init(this);
    }
}
