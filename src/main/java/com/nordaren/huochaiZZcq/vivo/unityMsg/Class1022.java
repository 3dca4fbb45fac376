package com.nordaren.huochaiZZcq.vivo.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.nordaren.huochaiZZcq.vivo.ADManager;

import org.json.JSONObject;

/**
 * Sends this method no reply of its own; any answer must come through the stored ADManager
 * callback.
 */
public class Class1022 implements ExtInterface {
    @Override
    public void run(JSONObject data, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + data.toString());
        if (unityCallBack != null) {
            // The callback is stored in the shared static field before the show call, so the ad
            // flow sees this request's callback; a later request overwrites it.
            ADManager.unityCallBack = unityCallBack;
            ADManager.getInstance().showVideoAD("1022", "offline");
        }
    }
}
