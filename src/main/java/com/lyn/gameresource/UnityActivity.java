package com.lyn.gameresource;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the Unity player and asks for runtime permissions on behalf of the game screen.
 */
public class UnityActivity extends Activity {
    private static final int PERMISSION_REQUEST_CODE = 1;
    protected UnityPlayer mUnityPlayer;
    private PermissionListener mPermissionListener;

    /**
     * Creates the Unity player and makes it the screen's content.
     */
    protected Runnable startUnity = new Runnable() {
        @Override
        public void run() {
            mUnityPlayer = new UnityPlayer(UnityActivity.this);
            setContentView(mUnityPlayer);
        }
    };

    /**
     * Answers onGranted at once when every permission is held; otherwise asks for the missing
     * ones and answers from onRequestPermissionsResult.
     */
    public void requestRunTimePermission(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            requestPermissions(missing.toArray(new String[missing.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || mPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }
}
