/*
 * Stores booleans in one private preferences file, and every read falls back to true when nothing
 * has been saved.
 */
package com.ixbenex.xiaspeakcounter.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixbenex.xiaspeakcounter.Counter.CounterEnum;

/**
 * Settings kept in SharedPreferences: the first-launch flag and whether each calculator type is shown.
 */
public class DataUtil {
    private static final String SP_NAME = "DataUtil";
    private static final String FIRST = "first";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The default is true, so a fresh install counts as a first launch until setFisrtData stores
     * false.
     */
    public static boolean getFisrtData(Context context) {
        return getSp(context).getBoolean(FIRST, true);
    }

    public static void setFisrtData(Context context, boolean first) {
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        getSp(context).edit().putBoolean(FIRST, first).apply();
    }

    public static boolean getShowCounterEnum(Context context, CounterEnum counterEnum) {
        // Keyed by the enum constant's name, so renaming a constant drops its saved choice and the
        // type shows again by default.
        return getSp(context).getBoolean(counterEnum.name(), true);
    }

    public static void setShowCounterEnum(Context context, CounterEnum counterEnum, boolean show) {
        getSp(context).edit().putBoolean(counterEnum.name(), show).apply();
    }
}
