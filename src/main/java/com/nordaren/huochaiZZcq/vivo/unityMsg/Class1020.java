package com.nordaren.huochaiZZcq.vivo.unityMsg;

import android.os.Bundle;
import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.nordaren.huochaiZZcq.vivo.ADFragment;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class Class1020 implements ExtInterface {
    @Override
    public void run(JSONObject data, UnityCallBack unityCallBack) {
        // This logs, acknowledges and opens the native-ad dialog; with a null callback Unity gets
        // no reply and no dialog opens.
        Log.w("unity", "run: " + data.toString());
        if (unityCallBack != null) {
            unityCallBack.onSuccess("");
            ADFragment fragment = new ADFragment();
            Bundle args = new Bundle();
            args.putString("id", "1020");
            args.putString("tag", "pause");
            fragment.setArguments(args);
            fragment.show(UnityPlayer.currentActivity.getFragmentManager(), ADFragment.TAG);
        }
    }
}
