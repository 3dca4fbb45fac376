/*
 * Shows one vivo native ad inside a dialog fragment. onCreate starts the ad request and reads the
 * id and tag arguments. When the ad arrives, onADLoaded fills the inflated views from the first
 * response and wires clicks to the ad and to Umeng events. Closing by dismiss or cancel hands
 * control back to ADManager's timer. The text and the icon go into the saved state, so a recreated
 * view shows the same content.
 */
package com.nordaren.huochaiZZcq.vivo;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;

/**
 * Dialog that loads one native ad. While it is up, ADManager's timer is stopped and showing is
 * true; dismiss or a cancel reverses both.
 */
@SuppressLint("ValidFragment")
public class ADFragment
        extends DialogFragment
        implements NativeAdListener
{
    public static final String TAG = "ADFragment";
    public View view;
    private ViewGroup mRootView;
    private Button mInteractionButton;
    private ImageView mInteractionIcon;
    private TextView mInteractionTitle;
    private ImageView mCloseImageView;
    private NativeResponse nativeResponse;
    private TextView mInteractionDesc;
    private String id;
    private String tag;
    private AQuery mAQuery;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Dialog without a title bar, using the addialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.addialog);
        this.mAQuery = new AQuery(getActivity());
        NativeAdParams.Builder builder = new NativeAdParams.Builder("YOUR_VIVO_NATIVE_AD_ID");
        // onADLoaded reads the inflated view, so the result must arrive after onCreateView has
        // run.
        new VivoNativeAd(getActivity(), builder.build(), this).loadAd();
        hideBottomUIMenu();
        Bundle args = getArguments();
        // The fragment must be created with arguments holding id and tag; both decide the click
        // event names.
        this.id = args.getString("id");
        this.tag = args.getString("tag");
        // The pause here pairs with the restart in dismiss or onCancel, and showing also makes
        // ADManager.showNative do nothing.
        ADManager.getInstance().timer.cancel();
        ADManager.showing = true;
    }

    /**
     * Hides the system bars of the host activity's window so the dialog is shown over a
     * full-screen game.
     */
    public void hideBottomUIMenu()
    {
        // API levels 12 to 18 take this branch and 19 or above the next one; level 11 and below
        // leave the flags unchanged.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // From KitKat on, the navigation bar is also made translucent in addition to the immersive
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Saves the shown texts, plus the icon as PNG bytes, so onCreateView can refill the views
     * after recreation.
     */
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putCharSequence("title", this.mInteractionTitle.getText());
        outState.putCharSequence("desc", this.mInteractionDesc.getText());
        outState.putCharSequence("btn", this.mInteractionButton.getText());
        // drawable2Bytes returns null when the icon view has no drawable yet, and onCreateView
        // skips a null icon.
        byte[] bytes = ADManager.drawable2Bytes(this.mInteractionIcon.getDrawable());
        outState.putByteArray("icon", bytes);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        this.view = inflater.inflate(R.layout.fragment_ad, container, false);
        this.mRootView = this.view.findViewById(R.id.ad_app);
        this.mInteractionButton = this.view.findViewById(R.id.ad_web);
        this.mInteractionIcon = this.view.findViewById(R.id.ad_icon);
        this.mInteractionTitle = this.view.findViewById(R.id.ad_title);
        this.mCloseImageView = this.view.findViewById(R.id.ad_close);
        this.mInteractionDesc = this.view.findViewById(R.id.ad_desc);
        // Only a recreated fragment has saved state; a fresh one waits for onADLoaded to fill the
        // views.
        if (savedInstanceState != null)
        {
            this.mInteractionTitle.setText(savedInstanceState.getCharSequence("title"));
            this.mInteractionDesc.setText(savedInstanceState.getCharSequence("desc"));
            this.mInteractionButton.setText(savedInstanceState.getCharSequence("btn"));
            byte[] bytes = savedInstanceState.getByteArray("icon");
            // The icon is absent when no image had been loaded before saving
            if (bytes != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                this.mInteractionIcon.setImageDrawable(new BitmapDrawable(bitmap));
            }
        }
        return this.view;
    }

    public void onADLoaded(List<NativeResponse> list)
    {
        // A null or empty result closes the dialog through the overridden dismiss, which also
        // restarts the timer.
        if ((list == null) || (list.size() == 0))
        {
            Log.w(TAG, "onADLoaded: 没有广告返回");
            dismiss();
            return;
        }
        // Only the first response in the list is used.
        this.nativeResponse = list.get(0);

        this.mAQuery.id(this.view.findViewById(R.id.native_insert_ad_logo)).image(this.nativeResponse.getAdLogo());
        this.mAQuery.id(this.mInteractionIcon).image(this.nativeResponse.getIconUrl());
        this.mAQuery.id(this.mInteractionTitle).text(this.nativeResponse.getTitle());
        this.mAQuery.id(this.mInteractionDesc).text(this.nativeResponse.getDesc());
        // The button label depends on ad type 1, or on type 2 with app status 0 or 1; any other
        // combination keeps the layout's text.
        if (this.nativeResponse.getAdType() == 1) {
            this.mAQuery.id(this.mInteractionButton).text("立即查看");
        }
        if (this.nativeResponse.getAdType() == 2)
        {
            if (this.nativeResponse.getAPPStatus() == 0) {
                this.mAQuery.id(this.mInteractionButton).text("立即安装");
            }
            if (this.nativeResponse.getAPPStatus() == 1) {
                this.mAQuery.id(this.mInteractionButton).text("立即打开");
            }
        }
        // The impression is reported on the root view once it has been filled.
        this.nativeResponse.onExposured(this.mRootView);
        // Root and button clicks both forward to the ad response and log a Umeng event built from
        // the arguments; for example, id 1020 with tag pause gives 1020_click and pause ad.
        this.mAQuery.id(this.mRootView).clicked(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ADFragment.this.nativeResponse.onClicked(view);
                MobclickAgent.onEvent(UnityPlayer.currentActivity.getApplicationContext(), ADFragment.this.getClickEventId(ADFragment.this.id), ADFragment.this.getClickEventTag(ADFragment.this.tag));
            }
        });
        this.mAQuery.id(this.mInteractionButton).clicked(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ADFragment.this.nativeResponse.onClicked(view);
                MobclickAgent.onEvent(UnityPlayer.currentActivity.getApplicationContext(), ADFragment.this.getClickEventId(ADFragment.this.id), ADFragment.this.getClickEventTag(ADFragment.this.tag));
            }
        });
        // Closing goes through the overridden dismiss, so showing and the timer are reset.
        this.mAQuery.id(this.mCloseImageView).clicked(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ADFragment.this.dismiss();
            }
        });
    }

    public void onNoAD(AdError adError)
    {
        Log.w(TAG, "onNoAD: 广告加载失败" + adError.toString());
        // Dismissing on failure releases showing and restarts the timer, just as a user close
        // does.
        dismiss();
    }

    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Maps the tag argument to a readable event label; switch, pause and skip each have their own
     * label, and any other tag gives error.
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
     * Only ids 1001, 1020 and 1021 get their own click event id; any other id is logged as error.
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
     * Every close path ends here or in onCancel, including a failed or empty load, so showing is
     * cleared and the timer restarts.
     */
    public void dismiss()
    {
        super.dismiss();
        // Cleared after super.dismiss so that ADManager.showNative can run again.
        ADManager.showing = false;
        ADManager.getInstance().timer.start();
    }

    /**
     * The back key and a touch outside cancel the dialog without calling dismiss.
     */
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        ADManager.showing = false;
        ADManager.getInstance().timer.start();
    }

    /**
     * Plain pass-through overrides of both show variants.
     */
    public void show(FragmentManager manager, String tag)
    {
        super.show(manager, tag);
    }

    public int show(FragmentTransaction transaction, String tag)
    {
        return super.show(transaction, tag);
    }
}
