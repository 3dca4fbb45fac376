package com.vivo.ad.video;

/**
 * Stand-in for the vivo ad SDK (can't be had here): the video player's hooks into its activity.
 * The stand-in player has no state of its own and never takes Back.
 */
public class ActivityBridge {
    public void onResume() {
    }

    public void onPause() {
    }

    public boolean onBackPressed() {
        return false;
    }
}
