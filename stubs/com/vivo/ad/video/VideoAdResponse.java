package com.vivo.ad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the vivo ad SDK (can't be had here): a loaded rewarded video. Playing it reports,
 * on the main looper, a start, a completion and a close after completion.
 */
public class VideoAdResponse {
    private final VideoAdListener listener;

    public VideoAdResponse(VideoAdListener listener) {
        this.listener = listener;
    }

    public void playVideoAD(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoStart();
                listener.onVideoCompletion();
                listener.onVideoCloseAfterComplete();
            }
        });
    }
}
