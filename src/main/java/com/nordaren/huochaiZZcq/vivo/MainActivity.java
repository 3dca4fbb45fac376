/*
 * Hosts the Unity game and adds ads and analytics around it. onCreate starts a third-party SDK
 * whose callback copies a code into ADManager.backCode. It then starts Unity, after runtime
 * permissions on newer Android or directly on older versions, and startGame adds the banner only
 * when that code is nonzero. A four-minute CountDownTimer kept on the ADManager singleton calls
 * showNative each time it ends. Rewarded-video results come back through ADManager.can, which
 * VideoADActivity sets and onResume reads.
 */
package com.nordaren.huochaiZZcq.vivo;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lyn.gameresource.PermissionListener;
import com.lyn.gameresource.UnityActivity;
import com.umeng.analytics.MobclickAgent;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.List;

import sdk.core.CallBackIniTheNew;
import sdk.core.SdkInitializer;

public class MainActivity extends UnityActivity {
    private VivoBannerAd vivoBannerAd;
    /**
     * Main-thread handler for the delayed banner reload and the delayed reward callback; onDestroy
     * clears all of its pending work.
     */
    private Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SdkInitializer.tinicsadfe(getApplicationContext(), this, "YOUR_SDK_APP_ID", "YOUR_SDK_CHANNEL_ID", "", new CallBackIniTheNew() {
            @Override
            public void initEnd(int code) {
                // startGame reads this value to decide whether to add the banner.
                ADManager.backCode = SdkInitializer.opppNumber;
                Log.w("BackCode", "initEnd: " + SdkInitializer.opppNumber);
            }
        });

        // From Android 6.0 the game starts only from onGranted; onDenied does nothing, so a denial
        // leaves Unity unstarted here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRunTimePermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
                @Override
                public void onGranted() {
                    startGame();
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                }
            });
        } else {
            startGame();
        }
        // 60 * 4000 ms is 240000 ms, four minutes, with a one-second tick that does nothing.
        // onFinish shows a native ad and restarts the same timer, so it keeps firing every four
        // minutes until onStop cancels it.
        ADManager.getInstance().timer = new CountDownTimer(60 * 4000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Log.w("timer", "onFinish: Time is over");
                ADManager.getInstance().showNative("1001", "switch");
                ADManager.getInstance().timer.start();
            }
        };
        ADManager.getInstance().timer.start();
    }

    /**
     * Starts Unity, hands its player view to ADManager.show, and adds the banner only when
     * backCode is nonzero.
     */
    private void startGame() {
        startUnity.run();
        ADManager.getInstance().show(mUnityPlayer);
        if(ADManager.backCode!=0){
            initBanner();
        }

    }

    /**
     * Inflates the banner layout straight into the Unity player view and puts the ad's view in its
     * adChild frame. When the banner is closed, this method is posted again 60000 ms (one minute)
     * later, so the banner returns.
     */
    private void initBanner() {
        View adLayout = LayoutInflater.from(this).inflate(R.layout.banner, mUnityPlayer);
        BannerAdParams.Builder builder = new BannerAdParams.Builder("YOUR_BANNER_POSITION_ID");
        vivoBannerAd = new VivoBannerAd(this, builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.w("banner", "onAdFailed: "+vivoAdError.getErrorCode());
            }

            @Override
            public void onAdReady() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClosed() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initBanner();
                    }
                },60000);
            }
        });
        View adViewBasic = vivoBannerAd.getAdView();
        if (adLayout != null && adViewBasic != null) {
            FrameLayout container = adLayout.findViewById(R.id.adChild);
            container.addView(adViewBasic);
        }
    }


    @Override
    protected void onDestroy() {
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        // Drops any pending banner reload or reward post, so none of them runs after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        handler=null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the vivo exit dialog instead of closing. Confirming finishes the activity and
        // ends the process with System.exit(0), and cancelling leaves the game running. Back is
        // consumed by returning true, and every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            VivoUnionSDK.exit(MainActivity.this, new VivoExitCallback() {
                @Override
                public void onExitConfirm() {
                    finish();
                    System.exit(0);
                }

                @Override
                public void onExitCancel() {

                }
            });
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        ADManager.getInstance().timer.cancel();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ADManager.getInstance().timer.start();
        MobclickAgent.onPageStart("GameScreen");
        MobclickAgent.onResume(this);
        // Reads what VideoADActivity left in ADManager.can. A value of 1 means the video finished
        // and schedules onSuccess; 2 means failure and calls onFail at once. Both cases reset it
        // to 0, so each result is reported once.
        switch (ADManager.can){
            case 0:
                //什么也不做
                break;
            case 1:
                //准许回调
                postDelayedReward();
                ADManager.can=0;
                break;
            case 2:
                //失败回调
                ADManager.unityCallBack.onFail("");
                ADManager.can=0;
                break;
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GameScreen");
        MobclickAgent.onPause(this);
    }

    //延时500毫秒后回调Unity奖励成功
    private void postDelayedReward(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ADManager.unityCallBack.onSuccess("");
            }
        },500);
    }
}
