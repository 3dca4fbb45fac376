package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK (can't be had here): why a banner failed.
 */
public class VivoAdError {
    private final int errorCode;

    public VivoAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
