package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the vivo ad SDK (can't be had here): one native ad, made of plain values. Its
 * logo is a small solid orange bitmap; exposure and clicks are logged.
 */
public class NativeResponse {
    private static final String TAG = "NativeResponse";
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final int adType;
    private final int appStatus;

    public NativeResponse(String title, String desc, String iconUrl, int adType, int appStatus) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.adType = adType;
        this.appStatus = appStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.rgb(0xF5, 0x7C, 0x00));
        return logo;
    }

    public void onExposured(View view) {
        Log.i(TAG, "exposured: " + title);
    }

    public void onClicked(View view) {
        Log.i(TAG, "clicked: " + title);
    }
}
