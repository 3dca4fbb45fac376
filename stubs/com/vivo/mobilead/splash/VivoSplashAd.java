package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.ad.splash.SplashAdListener;

/**
 * Stand-in for the vivo ad SDK (can't be had here): the splash ad is presented and then dismissed,
 * both reported on the main looper after the constructor returns.
 */
public class VivoSplashAd {
    public VivoSplashAd(Activity activity, final SplashAdListener listener, SplashAdParams params) {
        Log.i("VivoSplashAd", "load " + params.positionId);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        });
    }
}
