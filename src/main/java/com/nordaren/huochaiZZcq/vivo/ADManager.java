/*
 * Singleton holding the ad state that ADFragment and VideoADActivity share. It manages a splash
 * ImageView laid over the Unity player and a native-ad dialog whose display count is capped and
 * stored through SDCard. It also starts video ads as a separate activity and converts drawables to
 * PNG bytes for ADFragment's saved state. The public timer is cancelled and started here and in
 * ADFragment but never created, so it must be assigned before showVideoAD or ADFragment runs.
 */
package com.nordaren.huochaiZZcq.vivo;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.lorranix.alone.UnityCallBack;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ADManager
{
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static ADManager adManager = new ADManager();
    /**
     * True while ADFragment is open; showNative does nothing while it is set.
     */
    public static boolean showing;
    public static int backCode;
    private final String TAG = "game_info";
    private AQuery mAQuery;
    private ImageView imageView = null;
    private TextView mInteractionTitle;
    private ImageView mCloseImageView;
    private Dialog mAdDialog;
    private TextView mInteractionDesc;
    private Button mInteractionButton;
    private RelativeLayout mRootView;
    private ImageView mInteractionIcon;
    public CountDownTimer timer;
    public static int can;
    public static UnityCallBack unityCallBack;
    private NativeResponse nativeResponse;
    /**
     * Native-ad display count, read from SDCard before each request and written back after each
     * display.
     */
    private int count;

    private ADManager() {}

    public static ADManager getInstance()
    {
        return adManager;
    }

    /**
     * Covers the given player with a splash image sized to the full display.
     */
    public void show(UnityPlayer activity)
    {
        // A second call reuses the existing view and detaches it from its current parent first,
        // because a view cannot be added while it still has a parent.
        if (this.imageView != null)
        {
            UnityPlayer temp = (UnityPlayer)this.imageView.getParent();
            if (temp != null) {
                temp.removeView(this.imageView);
            }
            Resources r = UnityPlayer.currentActivity.getResources();
            activity.addView(this.imageView, r.getDisplayMetrics().widthPixels, r.getDisplayMetrics().heightPixels);
            return;
        }
        Resources r = UnityPlayer.currentActivity.getResources();
        this.imageView = new ImageView(UnityPlayer.currentActivity);
        // Looks up the drawable named splash in the app package; getIdentifier returns 0 when no
        // such resource exists.
        int resId = r.getIdentifier("splash", "drawable", UnityPlayer.currentActivity.getPackageName());
        this.imageView.setBackgroundResource(resId);
        // Clickable, so touches stop at the splash instead of reaching the player underneath.
        this.imageView.setClickable(true);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER);
        // From KitKat on, the sticky immersive flags hide both bars; earlier versions only clear
        // low-profile mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.imageView.setSystemUiVisibility(this.imageView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            this.imageView.setSystemUiVisibility(this.imageView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        activity.addView(this.imageView, r.getDisplayMetrics().widthPixels, r.getDisplayMetrics().heightPixels);
    }

    /**
     * Removes the splash on the UI thread and drops the reference, so the next show builds a fresh
     * view.
     */
    public void hide()
    {
        // Nothing to do if show was never called or hide has already run.
        if (this.imageView == null) {
            return;
        }
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                UnityPlayer temp = (UnityPlayer)ADManager.this.imageView.getParent();
                if (temp != null) {
                    temp.removeView(ADManager.this.imageView);
                }
                ADManager.this.imageView = null;
            }
        });
    }

    /**
     * Launches VideoADActivity from the application context, which requires
     * FLAG_ACTIVITY_NEW_TASK; NO_HISTORY removes the activity from the stack once the user leaves
     * it.
     */
    public void showVideoAD(String id, String tag)
    {
        Intent intent = new Intent(UnityPlayer.currentActivity.getApplicationContext(), VideoADActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("tag", tag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        UnityPlayer.currentActivity.getApplicationContext().startActivity(intent);
        // Cancel followed by start restarts the shared timer from its full duration.
        this.timer.cancel();
        this.timer.start();
    }

    public void showNative(final String id, final String tag)
    {
        // Native ads are shown at most a limited number of times, and never while another ad is showing
        this.count = SDCard.getInt(UnityPlayer.currentActivity);
        // The check is inclusive: a stored 15 still passes, and the display raises it to 16, which
        // blocks every later call; counting up from 0, that allows 16 displays.
        if ((this.count <= 15) && (!showing))
        {
            NativeAdParams.Builder builder = new NativeAdParams.Builder("YOUR_VIVO_NATIVE_AD_ID");
            VivoNativeAd vivoNativeAd = new VivoNativeAd(UnityPlayer.currentActivity, builder.build(), new NativeAdListener()
            {
                public void onADLoaded(List<NativeResponse> list)
                {
                    // An empty result only logs: no dialog is shown and the count is unchanged.
                    if ((list == null) || (list.size() == 0))
                    {
                        Log.w(TAG, "onADLoaded: 没有广告返回");
                        return;
                    }
                    ADManager.this.nativeResponse = list.get(0);
                    final NativeResponse response = ADManager.this.nativeResponse;

                    // Each load builds a new non-cancelable dialog, so neither back nor an outside
                    // touch closes it; only the close icon does.
                    ADManager.this.mAdDialog = new Dialog(UnityPlayer.currentActivity, R.style.native_insert_dialog);
                    ADManager.this.mAdDialog.setCancelable(false);
                    ADManager.this.mAdDialog.setContentView(R.layout.fragment_ad);
                    // Final local copies let the listeners act on this dialog and response even if
                    // a later load replaces the fields.
                    final Dialog adDialog = ADManager.this.mAdDialog;
                    ADManager.this.mRootView = ADManager.this.mAdDialog.findViewById(R.id.ad_app);
                    ADManager.this.mInteractionIcon = ADManager.this.mAdDialog.findViewById(R.id.ad_icon);
                    ADManager.this.mInteractionButton = ADManager.this.mAdDialog.findViewById(R.id.ad_web);
                    ADManager.this.mCloseImageView = ADManager.this.mAdDialog.findViewById(R.id.ad_close);
                    ADManager.this.mInteractionDesc = ADManager.this.mAdDialog.findViewById(R.id.ad_desc);
                    ADManager.this.mInteractionTitle = ADManager.this.mAdDialog.findViewById(R.id.ad_title);

                    // A new AQuery is bound to the activity on each load, because the close
                    // handler sets the field to null.
                    ADManager.this.mAQuery = new AQuery(UnityPlayer.currentActivity);
                    ADManager.this.mAQuery.id(ADManager.this.mInteractionIcon).image(ADManager.this.nativeResponse.getIconUrl());
                    ADManager.this.mAQuery.id(ADManager.this.mInteractionTitle).text(ADManager.this.nativeResponse.getTitle());
                    ADManager.this.mAQuery.id(ADManager.this.mInteractionDesc).text(ADManager.this.nativeResponse.getDesc());
                    if (ADManager.this.nativeResponse.getAdType() == 1) {
                        ADManager.this.mAQuery.id(ADManager.this.mInteractionButton).text("立即查看");
                    }
                    // Same label rule as ADFragment: type 1, or type 2 with app status 0 or 1;
                    // otherwise the layout's text stays.
                    if (ADManager.this.nativeResponse.getAdType() == 2)
                    {
                        if (ADManager.this.nativeResponse.getAPPStatus() == 0) {
                            ADManager.this.mAQuery.id(ADManager.this.mInteractionButton).text("立即安装");
                        }
                        if (ADManager.this.nativeResponse.getAPPStatus() == 1) {
                            ADManager.this.mAQuery.id(ADManager.this.mInteractionButton).text("立即打开");
                        }
                    }
                    // The dialog is shown before the impression is reported, and the count is
                    // raised only after a display.
                    ADManager.this.mAdDialog.show();
                    ADManager.this.nativeResponse.onExposured(ADManager.this.mRootView);
                    ADManager.this.count += 1;
                    // Persisted at once, so the cap check on the next call sees the new value.
                    SDCard.putInt(ADManager.this.count, UnityPlayer.currentActivity);
                    // Root and button clicks forward to the captured response and log a Umeng
                    // event from this call's id and tag.
                    ADManager.this.mAQuery.id(ADManager.this.mRootView).clicked(new View.OnClickListener()
                    {
                        public void onClick(View view)
                        {
                            response.onClicked(view);
                            MobclickAgent.onEvent(UnityPlayer.currentActivity.getApplicationContext(), ADManager.this.getClickEventId(id), ADManager.this.getClickEventTag(tag));
                        }
                    });
                    ADManager.this.mAQuery.id(ADManager.this.mInteractionButton).clicked(new View.OnClickListener()
                    {
                        public void onClick(View view)
                        {
                            response.onClicked(view);
                            MobclickAgent.onEvent(UnityPlayer.currentActivity.getApplicationContext(), ADManager.this.getClickEventId(id), ADManager.this.getClickEventTag(tag));
                        }
                    });
                    ADManager.this.mAQuery.id(ADManager.this.mCloseImageView).clicked(new View.OnClickListener()
                    {
                        public void onClick(View view)
                        {
                            // Clears mAQuery and then closes; unlike ADFragment, this dialog
                            // changes neither showing nor the timer.
                            ADManager.this.mAQuery = null;
                            adDialog.dismiss();
                        }
                    });
                }

                public void onNoAD(AdError adError)
                {
                    // A failed load only logs, and the count is unchanged.
                    Log.w(TAG, "onNoAD: " + adError.toString());
                }
            });
            vivoNativeAd.loadAd();
        }
    }

    /**
     * Same mapping as in ADFragment: switch, pause and skip each get a label, and any other tag
     * gives error.
     */
    private String getClickEventTag(String tag)
    {
        if (tag.equals("switch")) {
            return "switching interface ad";
        }
        if (tag.equals("pause")) {
            return "pause ad";
        }
        if (tag.equals("skip")) {
            return "skip boot ad";
        }
        return "error";
    }

    /**
     * Only ids 1001, 1020 and 1021 map to their own click event id; any other id gives error.
     */
    private String getClickEventId(String adid)
    {
        if (adid.equals("1001")) {
            return "1001_click";
        }
        if (adid.equals("1020")) {
            return "1020_click";
        }
        if (adid.equals("1021")) {
            return "1021_click";
        }
        return "error";
    }

    /**
     * Returns null for a null drawable, and ADFragment's restore skips a null icon.
     */
    public static byte[] drawable2Bytes(Drawable drawable)
    {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * The drawable must have positive intrinsic width and height, because createBitmap rejects
     * sizes of 0 or less. OPAQUE gives RGB_565 at 2 bytes a pixel, and anything else gives
     * ARGB_8888 at 4, so a 48x48 icon takes 9216 bytes.
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);

        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the intrinsic size, so draw fills exactly the new bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
