/*
 * Full-screen activity that loads and plays one rewarded vivo video and reports the result through
 * ADManager.can, which MainActivity reads when it resumes. It reads "id" and "tag" extras for an
 * analytics event, and once the ad loads it forwards resume, pause and back to the ad's
 * ActivityBridge. Reaching completion sets can to 1. Load, playback, frequency and network
 * failures, and onVideoClose, set it to 2 and finish.
 */
package com.nordaren.huochaiZZcq.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class VideoADActivity extends Activity implements VideoAdListener {
    private VivoVideoAd mVivoVideoAd;
    private String id;
    private String tag;
    /**
     * Stays null until onAdLoad, so the lifecycle and back handlers check it before forwarding.
     */
    private ActivityBridge mActivityBridge;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before any content is set, together with the full-screen flag, so the ad
        // covers the whole screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // id and tag become the event id and label of the analytics event logged when the ad
        // loads.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        tag = bundle.getString("tag");
        VideoAdParams.Builder builder = new VideoAdParams.Builder("YOUR_VIDEO_POSITION_ID");
        mVivoVideoAd = new VivoVideoAd(VideoADActivity.this, builder.build(), this);
        mVivoVideoAd.loadAd();
    }

    private void setActivityBridge(ActivityBridge bridge) {
        mActivityBridge = bridge;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VideoScreen");
        MobclickAgent.onResume(this);
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoScreen");
        MobclickAgent.onPause(this);
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // If the ad's bridge handles back, the activity stays open; otherwise the default back
        // handling runs.
        if (mActivityBridge != null && mActivityBridge.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onAdLoad(VideoAdResponse response) {
        // The bridge is kept, and the event logged, only after a non-null load response.
        if (response != null) {
            setActivityBridge(mVivoVideoAd.getActivityBridge());
            response.playVideoAD(VideoADActivity.this);
            MobclickAgent.onEvent(this,id, tag);
        }
    }

    @Override
    public void onAdFailed(String message) {
        showMsg("广告出现错误，请稍后重试");
        ADManager.can = 2;
        finish();
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoCompletion() {
        // Marks the reward as earned. onVideoCloseAfterComplete then finishes without changing it,
        // so MainActivity sees 1 and calls onSuccess.
        ADManager.can = 1;
    }


    @Override
    public void onVideoClose(int position) {
        // Overwrites any earlier value with 2, so MainActivity calls onFail.
        ADManager.can = 2;
        finish();
    }

    @Override
    public void onRequestLimit() {

    }

    @Override
    public void onVideoError(String errMsg) {
        showMsg("视频播放出现错误，请稍后重试");
        ADManager.can = 2;
        finish();
    }

    @Override
    public void onFrequency() {
        showMsg("广告正在填充,可在1分钟后重试");
        ADManager.can = 2;
        finish();
    }

    @Override
    public void onVideoCloseAfterComplete() {
        finish();
    }

    @Override
    public void onNetError(String msg) {
        showMsg("网络出现错误，请检查网络连接");
        ADManager.can = 2;
        finish();
    }

    private void showMsg(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
