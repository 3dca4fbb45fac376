package com.nordaren.huochaiZZcq.vivo.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the JSON's data string to UMGameAgent.use with count 1 and price 0.0, then replies with
 * an empty success. A missing data key prints the stack trace, but the reply is still sent because
 * it follows the try block.
 */
public class Class2001 implements ExtInterface {
    @Override
    public void run(JSONObject data, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + data.toString());
        if (unityCallBack != null) {
            try {
                UMGameAgent.use(data.getString("data"),1,0.0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            unityCallBack.onSuccess("");
        }
    }
}
