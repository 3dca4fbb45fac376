package com.vivo.ad.video;

/**
 * Stand-in for the vivo ad SDK (can't be had here): rewarded video events.
 */
public interface VideoAdListener {
    void onAdLoad(VideoAdResponse response);

    void onAdFailed(String message);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int position);

    void onRequestLimit();

    void onVideoError(String errMsg);

    void onFrequency();

    void onVideoCloseAfterComplete();

    void onNetError(String msg);
}
