package com.vivo.mobilead.util;

import android.util.Log;

/**
 * Stand-in for the vivo ad SDK's logger (can't be had here): writes to android.util.Log.
 */
public class VADLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
