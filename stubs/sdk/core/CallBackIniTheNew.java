package sdk.core;

/**
 * Stand-in for the mode server's init callback (the server can't be had here).
 */
public interface CallBackIniTheNew {
    void initEnd(int code);
}
