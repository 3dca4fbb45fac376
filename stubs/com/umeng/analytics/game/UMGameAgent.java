package com.umeng.analytics.game;

import android.util.Log;

/**
 * Stand-in for Umeng's game statistics, which no served artifact holds beside analytics 8.0.0.
 * Each call is logged with its arguments.
 */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finishLevel " + level);
    }

    public static void use(String item, int amount, double price) {
        Log.i(TAG, "use " + item + " x" + amount + " at " + price);
    }

    public static void bonus(int coin, int trigger) {
        Log.i(TAG, "bonus " + coin + " trigger " + trigger);
    }
}
