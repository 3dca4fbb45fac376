package com.nordaren.huochaiZZcq.vivo.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONObject;

/**
 * Logs the message and, only when a callback is present, reports a level finish to UMGameAgent and
 * replies with empty success. The level name is 10101 followed directly by the JSON text.
 */
public class Class10101 implements ExtInterface {
    @Override
    public void run(JSONObject data, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + data);
        if (unityCallBack != null) {
            UMGameAgent.finishLevel("10101" + data.toString());
            unityCallBack.onSuccess("");
        }
    }
}
