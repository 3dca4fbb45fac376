/*
 * Logs the incoming JSON and, when a callback is given, answers Unity with an empty success
 * string; with a null callback it only logs.
 */
package com.nordaren.huochaiZZcq.vivo.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

public class Class10013 implements ExtInterface {
    @Override
    public void run(JSONObject data, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + data.toString());
        if (unityCallBack != null) {
            unityCallBack.onSuccess("");
        }
    }
}
