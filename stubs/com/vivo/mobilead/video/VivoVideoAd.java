package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;

/**
 * Stand-in for the vivo ad SDK (can't be had here): a load answers, on the main looper, with a
 * video that plays through.
 */
public class VivoVideoAd {
    private final VideoAdParams params;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("VivoVideoAd", "load " + params.positionId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoad(new VideoAdResponse(listener));
            }
        });
    }

    public ActivityBridge getActivityBridge() {
        return new ActivityBridge();
    }
}
