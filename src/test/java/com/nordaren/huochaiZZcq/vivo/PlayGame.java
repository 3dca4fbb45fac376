/*
 * Runs the app end to end under Robolectric and prints a transcript: the splash screen, granted
 * permissions, the game screen and init, then each message with its reply and a line on the cover,
 * the banner and any open dialog. After each message it runs the looper for a second. If an
 * activity was started, it plays that activity over the paused game and then resumes the game, so
 * delayed replies such as the video reward are recorded before printing.
 */
package com.nordaren.huochaiZZcq.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorranix.alone.Unity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: plays the Unity engine's part. It launches the app as Android would, then sends the
 * game's messages (system property "messages", separated by ';') through the bridge and prints
 * each reply and what the game screen shows. Not a test: its name keeps it out of mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
    @Test
    public void play() throws Exception {
        // The intent the splash started is reused to build the game screen, as Android would.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Permissions are granted only after setup, so each screen's request-and-result path
        // actually runs.
        grantAsked(splash.get());
        runLooper();
        Intent opened = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, opened).setup();
        grantAsked(game.get());
        Game.Replies init = new Game.Replies();
        Unity.init(init);
        System.out.println("init -> " + reply(init));
        show(game.get());
        // An empty property splits into one empty message, which is skipped below, so nothing is
        // sent.
        for (String message : System.getProperty("messages", "").split(";")) {
            if (message.trim().isEmpty()) {
                continue;
            }
            Game.Replies replies = new Game.Replies();
            Unity.u3dToSdk(message, replies);
            runLooper();
            // A started video is run before printing, because its reply only comes after the game
            // resumes.
            openStartedActivity(game);
            System.out.println(message + " -> " + reply(replies));
            show(game.get());
        }
    }

    /** Grants what the activity asked for, as a user would. */
    private static void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Null when the activity asked for nothing, for example because every permission was
        // already held.
        if (request == null) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so every entry reads as
        // granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    private static void runLooper() {
        // One second covers the 500 ms delay of the video reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Starts an activity the app opened over the game screen, then brings the game back. */
    @SuppressWarnings("unchecked")
    private static void openStartedActivity(ActivityController<MainActivity> game) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents without a component name no activity class to build, so they are skipped.
        if (intent == null || intent.getComponent() == null) {
            return;
        }
        game.pause();
        // The class is loaded by name so that any activity type the app opened can be built.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildActivity(type, intent).setup();
        runLooper();
        game.resume();
        runLooper();
    }

    private static String reply(Game.Replies replies) {
        // Replies are joined with commas, or shown as no reply when the list is empty.
        return replies.got.isEmpty() ? "no reply" : String.join(", ", replies.got);
    }

    private static void show(MainActivity activity) {
        ViewGroup player = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The cover counts as on if any child of the player is an ImageView.
        boolean cover = false;
        for (int i = 0; i < player.getChildCount(); i++) {
            cover |= player.getChildAt(i) instanceof ImageView;
        }
        // adChild exists only in modes that build the banner, so null counts as off.
        ViewGroup banner = activity.findViewById(R.id.adChild);
        System.out.println("  game screen: splash cover " + (cover ? "on" : "off") + ", banner "
                + (banner != null && banner.getChildCount() > 0 ? "on" : "off"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it is still showing.
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<String>();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("  dialog: " + String.join(" | ", texts));
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Collects visible, non-empty texts depth first in child order, so the printed order
        // follows the layout.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
