package com.vivo.mobilead.manager;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the vivo ad SDK (can't be had here): init only records the media id in the log.
 */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String mediaId) {
        Log.i("VivoAdManager", "init " + mediaId);
    }
}
