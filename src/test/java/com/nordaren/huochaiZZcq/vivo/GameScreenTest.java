/*
 * Checks the game screen MainActivity from start to exit: the Unity player under a splash cover,
 * the permission gate, the mode 2 banner, the native ad timer with its daily cap, the back key's
 * exit dialog and the rewarded video reply. Most tests start through Game.start, which grants all
 * three permissions. The video tests play the activity switch by hand: they pause the game, build
 * VideoADActivity from the started intent and resume the game, because the reply reaches Unity
 * only after the game resumes.
 */
package com.nordaren.huochaiZZcq.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorranix.alone.Unity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * Valid only once the player exists, that is, after every permission was granted.
     */
    private static UnityPlayer player(MainActivity activity) {
        return (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void grantedGameScreenRunsUnityUnderTheSplashCover() {
        MainActivity activity = Game.start(0).get();

        UnityPlayer player = player(activity);
        // Creating the player made this activity the current one.
        assertEquals(activity, UnityPlayer.currentActivity);
        // Mode 0 leaves backCode at 0, and no adChild banner container is built.
        assertEquals(0, ADManager.backCode);
        ImageView cover = (ImageView) player.getChildAt(0);
        // The cover is the player's first child, an ImageView whose background comes from
        // R.drawable.splash.
        assertEquals(R.drawable.splash, shadowOf(cover.getBackground()).getCreatedFromResId());
        assertNull(activity.findViewById(R.id.adChild));
    }

    @Test
    public void deniedPermissionKeepsUnityStopped() {
        // Only two of the three permissions are granted, so the screen asks for the location
        // permission alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // Request code 1 matches the one the screen asks with; a denial leaves the content view
        // empty, so the Unity player is never made.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void formalModeBannerIsBuiltAgainAMinuteAfterItCloses() {
        // Mode 2 sets backCode to 2 and puts one banner view in adChild.
        MainActivity activity = Game.start(2).get();
        assertEquals(2, ADManager.backCode);
        FrameLayout adChild = activity.findViewById(R.id.adChild);
        assertEquals(1, adChild.getChildCount());

        // Clicking the banner removes it, and it is rebuilt exactly 60 seconds later: still gone
        // at 59 s, back at 60 s.
        adChild.getChildAt(0).performClick();
        assertEquals(0, adChild.getChildCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(0, adChild.getChildCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, adChild.getChildCount());
    }

    @Test
    public void timerShowsNativeAdEveryFourMinutesUpToTheDailyLimit() {
        MainActivity activity = Game.start(0).get();
        // The first timer tick comes at four minutes; it shows a native ad dialog and raises the
        // SDCard counter from 0 to 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(4));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Placeholder ad", ((TextView) dialog.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("立即查看", ((TextView) dialog.findViewById(R.id.ad_web)).getText().toString());
        assertEquals(1, SDCard.getInt(activity));
        // A direct call while the timer's dialog is open opens a second dialog; closing the first
        // one leaves the second showing.
        ADManager.getInstance().showNative("1001", "switch");
        shadowOf(getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ad_close).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(second.isShowing());
        second.findViewById(R.id.ad_close).performClick();
        assertFalse(second.isShowing());

        // With the counter at 15, one more ad is still allowed and the count becomes 16; at 16 the
        // next call shows nothing and the count stays, so the test sees the limit at 16.
        SDCard.putInt(15, activity);
        ADManager.getInstance().showNative("1001", "switch");
        shadowOf(getMainLooper()).idle();
        assertEquals(16, SDCard.getInt(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ADManager.getInstance().showNative("1001", "switch");
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(16, SDCard.getInt(activity));
        // Below the cap, showing set to true on its own also blocks the ad, and the count stays 0.
        SDCard.putInt(0, activity);
        ADManager.showing = true;
        ADManager.getInstance().showNative("1001", "switch");
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, SDCard.getInt(activity));
    }

    @Test
    public void backOpensExitDialogAndCancelStaysInGame() {
        MainActivity activity = Game.start(0).get();

        // The back key is consumed and opens an AlertDialog instead of leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The negative button closes the dialog and leaves the activity running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void completedVideoRewardsUnityHalfASecondAfterTheGameResumes() {
        ActivityController<MainActivity> game = Game.start(0);
        Game.Replies replies = new Game.Replies();
        // Command 2 starts the video activity with id 1002, tag sign and FLAG_ACTIVITY_NEW_TASK.
        Unity.u3dToSdk("{\"cmd\":2}", replies);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1002", intent.getStringExtra("id"));
        assertEquals("sign", intent.getStringExtra("tag"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The game is paused as a real switch would pause it; once the looper runs, the video
        // activity finishes on its own.
        game.pause();
        VideoADActivity video = Robolectric.buildActivity(VideoADActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(video.isFinishing());
        // Resuming alone sends no reply; the reward arrives 500 ms after the resume.
        game.resume();
        assertTrue(replies.got.isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList("onSuccess()"), replies.got);
        // A later pause and resume sends nothing more, so the reply is made only once.
        game.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, replies.got.size());
    }

    @Test
    public void earlyCloseOrErrorReportsFailureOnce() {
        ActivityController<MainActivity> game = Game.start(0);
        Game.Replies replies = new Game.Replies();
        Unity.u3dToSdk("{\"cmd\":1022}", replies);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        game.pause();
        // The activity is only created, not resumed, so the test can call onVideoClose itself.
        VideoADActivity video = Robolectric.buildActivity(VideoADActivity.class, intent).create().get();

        // Closing with the value 3 finishes the video; across two later resumes Unity gets
        // onFail() exactly once.
        video.onVideoClose(3);
        assertTrue(video.isFinishing());
        game.resume();
        game.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Arrays.asList("onFail()"), replies.got);
    }
}
