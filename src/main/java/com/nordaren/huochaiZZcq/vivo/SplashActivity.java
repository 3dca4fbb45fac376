/*
 * Launch screen that obtains phone-state and storage permissions, shows a vivo splash ad and then
 * opens MainActivity. On Android 6.0 and later it requests only the missing permissions and
 * fetches the ad once all are granted. Any refusal sends the user to the app's system settings
 * page and closes this screen. No ad, or an exception while setting the ad up, goes to the game at
 * once. A dismissed ad goes through next(), whose canJump flag waits until the activity is in the
 * foreground.
 */
package com.nordaren.huochaiZZcq.vivo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements SplashAdListener {
    private static final String TAG = "SplashActivity";
    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;
    /**
     * onResume and next() set it and onPause clears it; it decides whether a dismissed ad may
     * leave this screen right away.
     */
    public boolean canJump = false;
    private String VIVO_SPLASH_ID = "YOUR_SPLASH_POSITION_ID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        }
    }

    /**
     * 当系统硬件为Android M 时，需要动态权限申请（以下权限仅供参考）
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // An empty list means both permissions are already granted, so the ad is fetched without
        // asking.
        if (lackedPermission.size() == 0) {
            // 权限都申请了
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        } else {
            //申请缺少的读取手机状态和存储卡读写权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code that onRequestPermissionsResult checks for.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * 有任一权限被拒绝时返回false
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty result array has no denial, so it counts as fully granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, shows a toast, opens this app's details page in
        // system settings and finishes this screen.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }

    }

    protected void fetchSplashAD(Activity activity, String adPositionId, SplashAdListener listener) {
        // Both vivo SDKs are initialized here, before the splash ad is built.
        VivoUnionSDK.initSdk(getApplicationContext(), "YOUR_VIVO_APP_ID", false);
        VivoAdManager.getInstance().init(activity, "YOUR_VIVO_MEDIA_ID");
        try {
            builder = new SplashAdParams.Builder(adPositionId);
            // Waits at most 5 * 1000 = 5000 ms for the ad; the title and description are passed to
            // the ad SDK.
            builder.setFetchTimeout(5 * 1000);
            builder.setAppTitle("火柴人英雄");
            builder.setAppDesc("加入火柴人的世界");
            builder.setSplashOrientation(2);
            vivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
        } catch (Exception e) {
            VADLog.e("----------", "error", e);
            e.printStackTrace();
            toNextActivity();
        }
    }

    @Override
    public void onADDismissed() {
        VADLog.d(TAG, "onADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        VADLog.d(TAG, "onNoAD:" + adError.getErrorMsg());
        toNextActivity();

    }

    @Override
    public void onADPresent() {
        VADLog.d(TAG, "onADPresent");
    }

    @Override
    public void onADClicked() {
        VADLog.d(TAG, "onADClicked");
    }

    /**
     * 可跳转时进入游戏，否则只标记为下次可跳转
     */
    private void next() {
        // Example: the user taps the ad and leaves, so onPause clears canJump. The dismiss that
        // follows only sets the flag, and the next onResume finds it true and opens the game.
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    /**
     * Finishing keeps the splash out of the back stack.
     */
    private void toNextActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes a dismiss that arrived while paused, then sets canJump so that a later dismiss
        // opens the game at once.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed rather than passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
