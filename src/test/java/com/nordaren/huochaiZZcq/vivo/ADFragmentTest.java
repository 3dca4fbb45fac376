/*
 * Checks the native ad dialog that commands 1020 and 1021 open over the game screen. It is added
 * as a fragment tagged ADFragment.TAG and sets ADManager.showing while it is up; a close, back, no
 * ad or an empty list clears showing and removes it. Results are fed straight into the fragment's
 * listener methods, onADLoaded and onNoAD. This checks that the button word follows ad type and
 * app status, and that the title, description, button word and icon come back from saved state.
 */
package com.nordaren.huochaiZZcq.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorranix.alone.Unity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ADFragmentTest {
    /**
     * Sends the command, then idles the main looper so the posted fragment transaction runs before
     * the fragment is looked up by its tag.
     */
    private static ADFragment open(MainActivity activity, String cmd) {
        Unity.u3dToSdk("{\"cmd\":" + cmd + "}", new Game.Replies());
        shadowOf(getMainLooper()).idle();
        return (ADFragment) activity.getFragmentManager().findFragmentByTag(ADFragment.TAG);
    }

    /**
     * Reads a text view inside the fragment's own view field, which these checks need to be set.
     */
    private static String text(ADFragment fragment, int id) {
        return ((TextView) fragment.view.findViewById(id)).getText().toString();
    }

    @Test
    public void pauseCommandShowsNativeAdDialogUntilItIsClosed() {
        MainActivity activity = Game.start(0).get();
        Game.Replies replies = new Game.Replies();
        // The command replies onSuccess() at once, before the dialog exists; the dialog appears
        // only after the looper runs.
        Unity.u3dToSdk("{\"cmd\":1020}", replies);
        assertEquals(Arrays.asList("onSuccess()"), replies.got);
        shadowOf(getMainLooper()).idle();

        ADFragment fragment = (ADFragment) activity.getFragmentManager().findFragmentByTag(ADFragment.TAG);
        assertTrue(fragment.getDialog().isShowing());
        assertEquals("Placeholder ad", text(fragment, R.id.ad_title));
        assertTrue(ADManager.showing);

        // The close button both hides the dialog and removes the fragment, and showing goes back
        // to false.
        fragment.view.findViewById(R.id.ad_close).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ADManager.showing);
        assertFalse(fragment.isAdded());

        // Back closes it too, and the timer runs again: four minutes on, a native ad shows.
        open(activity, "1020").getDialog().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(ADManager.showing);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(4));
        // The counter SDCard keeps reads 1 after that tick, which is how the shown ad is counted.
        assertEquals(1, SDCard.getInt(activity));
    }

    @Test
    public void noAdOrEmptyListDismissesAndClearsShowing() {
        MainActivity activity = Game.start(0).get();
        ADFragment fragment = open(activity, "1021");
        // No fill must act like a close: showing is cleared and the fragment is removed.
        fragment.onNoAD(new AdError(40218, "no fill"));
        shadowOf(getMainLooper()).idle();
        assertFalse(ADManager.showing);
        assertFalse(fragment.isAdded());

        // Reopening works only because the first close cleared showing.
        fragment = open(activity, "1021");
        assertTrue(ADManager.showing);
        // An empty list is treated like no ad.
        fragment.onADLoaded(Collections.<NativeResponse>emptyList());
        shadowOf(getMainLooper()).idle();
        assertFalse(ADManager.showing);
        assertFalse(fragment.isAdded());
    }

    @Test
    public void buttonWordFollowsAdTypeAndAppStatus() {
        ADFragment fragment = open(Game.start(0).get(), "1020");
        // The arguments are title, description, icon URL, ad type and app status. Type 3 gives one
        // word; type 2 with status 0 gives another, and statuses 1 and 5 both give a third.
        fragment.onADLoaded(Arrays.asList(new NativeResponse("t", "d", null, 3, 0)));
        assertEquals("立即查看", text(fragment, R.id.ad_web));
        fragment.onADLoaded(Arrays.asList(new NativeResponse("t", "d", null, 2, 0)));
        assertEquals("立即安装", text(fragment, R.id.ad_web));
        fragment.onADLoaded(Arrays.asList(new NativeResponse("t", "d", null, 2, 1)));
        assertEquals("立即打开", text(fragment, R.id.ad_web));
        fragment.onADLoaded(Arrays.asList(new NativeResponse("t", "d", null, 2, 5)));
        assertEquals("立即打开", text(fragment, R.id.ad_web));
    }

    @Test
    public void textAndIconSurviveRecreation() {
        MainActivity activity = Game.start(0).get();
        ADFragment fragment = open(activity, "1020");
        ((ImageView) fragment.view.findViewById(R.id.ad_icon)).setImageDrawable(
                new BitmapDrawable(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // State is saved from a live fragment whose icon was set to an 8 by 8 bitmap.
        Bundle state = new Bundle();
        fragment.onSaveInstanceState(state);

        // A fresh fragment rebuilds its view from that bundle alone, with no ad load, so the texts
        // and the icon width of 8 can only come from the saved state.
        ADFragment recreated = new ADFragment();
        recreated.onCreateView(LayoutInflater.from(activity), null, state);

        assertEquals("Placeholder ad", text(recreated, R.id.ad_title));
        assertEquals("No ad network on this host", text(recreated, R.id.ad_desc));
        assertEquals("立即查看", text(recreated, R.id.ad_web));
        assertEquals(8, ((ImageView) recreated.view.findViewById(R.id.ad_icon)).getDrawable().getIntrinsicWidth());
    }
}
