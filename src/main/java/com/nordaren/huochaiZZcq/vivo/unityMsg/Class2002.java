package com.nordaren.huochaiZZcq.vivo.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON's data string, parses it as a decimal integer and passes it to UMGameAgent.bonus
 * with the fixed value 2. The reply sits inside the try, so a missing data key prints the stack
 * trace and sends no reply.
 */
public class Class2002 implements ExtInterface {
    @Override
    public void run(JSONObject data, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + data.toString());
        if (unityCallBack != null) {
            try {
                UMGameAgent.bonus(Integer.valueOf(data.getString("data")), 2);
                unityCallBack.onSuccess("");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
