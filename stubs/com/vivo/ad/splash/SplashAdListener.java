package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

/**
 * Stand-in for the vivo ad SDK (can't be had here): splash ad events.
 */
public interface SplashAdListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();
}
