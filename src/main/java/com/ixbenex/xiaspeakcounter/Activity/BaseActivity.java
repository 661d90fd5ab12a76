package com.ixbenex.xiaspeakcounter.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixbenex.xiaspeakcounter.AD.MyApp;

/**
 * Base of every screen. Each open screen is kept by MyApp so that MyApp.exit() can close them all.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
