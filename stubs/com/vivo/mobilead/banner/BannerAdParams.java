package com.vivo.mobilead.banner;

/**
 * Stand-in for the vivo ad SDK (can't be had here): which banner ad position to load.
 */
public class BannerAdParams {
    final String positionId;

    private BannerAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public BannerAdParams build() {
            return new BannerAdParams(positionId);
        }
    }
}
