package com.nordaren.huochaiZZcq.vivo.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.nordaren.huochaiZZcq.vivo.ADManager;

import org.json.JSONObject;

/**
 * Asks ADManager to hide its current display, then answers Unity with check when the shared
 * backCode is 0 and with formal otherwise.
 */
public class Class1030 implements ExtInterface {
    @Override
    public void run(JSONObject data, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + data.toString());
        // Runs before the callback check, so the hide happens even when no callback is given.
        ADManager.getInstance().hide();
        if (unityCallBack != null) {
            // Only 0 yields check; every other value, such as 1 through 4, falls to default and
            // yields formal.
            switch (ADManager.backCode) {
                case 0:
                    unityCallBack.onSuccess("check");
                    Log.w("unity", "run: check model");
                    break;
                default:
                    unityCallBack.onSuccess("formal");
                    Log.w("unity", "run: formal model");
                    break;
            }
        }
    }
}
