package com.nordaren.huochaiZZcq.vivo.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;

/**
 * Starts the vivo union SDK exit flow on the current Unity activity, and ignores the callback
 * entirely. On confirm it finishes the activity and then ends the process with status 0; on cancel
 * it does nothing, so the game keeps running.
 */
public class Class1031 implements ExtInterface {
    @Override
    public void run(JSONObject data, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + data.toString());
        VivoUnionSDK.exit(UnityPlayer.currentActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                UnityPlayer.currentActivity.finish();
                System.exit(0);
            }

            @Override
            public void onExitCancel() {

            }
        });
    }
}
