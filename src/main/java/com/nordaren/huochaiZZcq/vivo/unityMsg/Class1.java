/*
 * Handles a Unity message by answering it at once with an empty success reply, then sometimes
 * showing the native ad with id 1001 and tag switch. Whether the ad shows depends on the shared
 * ADManager.backCode and a random draw. A null callback ends the call after logging, with neither
 * a reply nor an ad.
 */
package com.nordaren.huochaiZZcq.vivo.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.nordaren.huochaiZZcq.vivo.ADManager;

import java.util.Random;

import org.json.JSONObject;

public class Class1 implements ExtInterface {

    @Override
    public void run(JSONObject data, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + data.toString());
        if (unityCallBack != null) {
            unityCallBack.onSuccess("");
        } else {
            return;
        }
        // Codes 0, 2, 3 and 4 use thresholds 20, 30, 40 and 50; chance(50) passes on draws 0 to
        // 50, so 51 in 100. Any other code, such as 1, shows nothing.
        switch (ADManager.backCode) {
            case 0:
                if (chance(20))
                    ADManager.getInstance().showNative("1001", "switch");
                break;
            case 2:
                if (chance(30))
                    ADManager.getInstance().showNative("1001", "switch");
                break;
            case 3:
                if (chance(40))
                    ADManager.getInstance().showNative("1001", "switch");
                break;
            case 4:
                if (chance(50))
                    ADManager.getInstance().showNative("1001", "switch");
                break;
        }
    }

    /**
     * True when a draw from 0 to 99 is at most percent, so chance(20) passes 21 times in 100.
     */
    private boolean chance(int percent) {
        return (new Random().nextInt(100) <= percent);
    }
}
