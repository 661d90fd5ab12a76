/*
 * Stand-in of the maker's speech library (com.yideng168.voicelibrary) and of the microphone and
 * recogniser behind it, which this host has not: it "hears" the text held in the system property
 * voicesdk.text (none: empty) and posts it as VoiceSDKMsg type 1 on EventBus.
 */
package com.yideng168.voicelibrary;

import android.app.Activity;
import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class VoiceSDK {
    private static final VoiceSDK mVoiceSDK = new VoiceSDK();
    private Context mContext;

    public static VoiceSDK getInstance() {
        return mVoiceSDK;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void startListen(Activity activity) {
        if (mContext == null) {
            EventBus.getDefault().post(new VoiceSDKMsg(5, "语音功能未初始化"));
            return;
        }
        EventBus.getDefault().post(new VoiceSDKMsg(1, System.getProperty("voicesdk.text", "")));
    }
}
