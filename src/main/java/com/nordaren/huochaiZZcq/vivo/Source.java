/*
 * Implements the IUnity bridge without a backend. init reports success with an empty string at
 * once when it gets a callback, while pay, login, logout and exit do nothing and never call back.
 */
package com.nordaren.huochaiZZcq.vivo;

import com.lorranix.alone.IUnity;
import com.lorranix.alone.UnityCallBack;

public class Source implements IUnity {
    private static final String TAG = "Source";

    @Override
    public void init(UnityCallBack unityCallBack) {
        if (unityCallBack != null) {
            unityCallBack.onSuccess("");
        }
    }

    @Override
    public void callPay(String payInfo, UnityCallBack unityCallBack) {

    }

    @Override
    public void login(UnityCallBack unityCallBack) {

    }

    @Override
    public void logout(UnityCallBack unityCallBack) {

    }

    @Override
    public void exitApp() {

    }
}
