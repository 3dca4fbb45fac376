package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

/**
 * Stand-in for the vivo ad SDK (can't be had here): the banner is a plain dark bar with the word
 * "AD"; ready and shown are reported on the main looper, and a click on the bar closes it.
 */
public class VivoBannerAd {
    private final IAdListener listener;
    private TextView adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        this.listener = listener;
        Log.i("VivoBannerAd", "load " + params.positionId);
        adView = new TextView(activity);
        adView.setText("AD");
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        adView.setGravity(Gravity.CENTER);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClick();
                destroy();
                listener.onAdClosed();
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
                listener.onAdShow();
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
