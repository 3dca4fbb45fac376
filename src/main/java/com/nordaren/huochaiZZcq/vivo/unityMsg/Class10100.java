/*
 * Logs the message and, only when a callback is present, reports a level start to UMGameAgent and
 * replies with an empty success string. The level name is 10100 joined directly to the JSON text.
 */
package com.nordaren.huochaiZZcq.vivo.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONObject;

public class Class10100 implements ExtInterface {
    @Override
    public void run(JSONObject data, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + data.toString());
        if (unityCallBack != null) {
            UMGameAgent.startLevel("10100" + data.toString());
            unityCallBack.onSuccess("");
        }
    }
}
