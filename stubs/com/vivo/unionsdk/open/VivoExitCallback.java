package com.vivo.unionsdk.open;

/**
 * Stand-in for the vivo union SDK (can't be had here): the answer of the exit dialog.
 */
public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
