package com.vivo.mobilead.splash;

/**
 * Stand-in for the vivo ad SDK (can't be had here): which splash ad position to load. The stand-in
 * fetches nothing over the network, so timeout, texts and orientation have no effect on it.
 */
public class SplashAdParams {
    final String positionId;

    private SplashAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            return this;
        }

        public Builder setAppDesc(String appDesc) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(positionId);
        }
    }
}
