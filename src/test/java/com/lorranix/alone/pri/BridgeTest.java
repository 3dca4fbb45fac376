/*
 * Drives the bridge from the game side: each test sends a JSON command through Unity.u3dToSdk with
 * a recording callback, then checks the replies, the activities started, the dialogs shown and the
 * handler cache in IFactory.instanceMap. Before each test the cache and the BaseSDK delegate are
 * reset and the game screen is started in mode 0, so handlers made in one test can't leak into the
 * next. The checks expect a handler to be created for a command number on first use and kept for
 * reuse.
 */
package com.lorranix.alone.pri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.lorranix.alone.Unity;
import com.nordaren.huochaiZZcq.vivo.ADManager;
import com.nordaren.huochaiZZcq.vivo.Game;
import com.nordaren.huochaiZZcq.vivo.MainActivity;
import com.nordaren.huochaiZZcq.vivo.Source;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private MainActivity activity;

    @Before
    public void startGame() {
        // Clearing the cache first lets the count of 27 and the emptiness checks below see only
        // handlers this test created.
        IFactory.instanceMap.clear();
        // Dropping the delegate means init must create it again, which the manifest test checks.
        BaseSDK.getInstance().delegate = null;
        // Game.start grants the three permissions the screen asks for, so the Unity player is made
        // and becomes the content view's first child.
        activity = Game.start(0).get();
    }

    /**
     * Returns what the callback recorded, in order; an empty list means the bridge sent no reply
     * at all.
     */
    private static List<String> send(String json) {
        Game.Replies replies = new Game.Replies();
        Unity.u3dToSdk(json, replies);
        return replies.got;
    }

    /**
     * Pops the oldest activity start the application recorded, or null; the video loop calls it
     * once before sending so that a stale entry can't be mistaken for the new one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void initCreatesTheSourceNamedInTheManifest() {
        Game.Replies replies = new Game.Replies();
        Unity.init(replies);
        assertEquals(Arrays.asList("onSuccess()"), replies.got);
        assertTrue(BaseSDK.getInstance().delegate instanceof Source);
    }

    @Test
    public void everyConfiguredCommandReachesItsHandler() {
        // Commands expected to answer onSuccess() at once; each is sent with data "7", so handlers
        // that need data get some.
        String[] acks = {"1", "1020", "1021", "10013", "10100", "10101", "10102", "10103", "2001",
                "2002", "2003", "2004", "2005", "2006", "2007", "2008", "2009"};
        for (String cmd : acks) {
            assertEquals(cmd, Arrays.asList("onSuccess()"), send("{\"cmd\":" + cmd + ",\"data\":\"7\"}"));
        }
        // Pairs of command and the id extra of the video activity it starts: commands 2 to 5 give
        // 1002 to 1005, while 1022 to 1025 keep their own number.
        String[][] videos = {{"2", "1002"}, {"3", "1003"}, {"4", "1004"}, {"5", "1005"},
                {"1022", "1022"}, {"1023", "1023"}, {"1024", "1024"}, {"1025", "1025"}};
        for (String[] video : videos) {
            nextStarted();
            // Video commands reply only later, so nothing is recorded at send time.
            assertEquals(Collections.emptyList(), send("{\"cmd\":" + video[0] + "}"));
            assertEquals(video[1], nextStarted().getStringExtra("id"));
        }
        // Command 1030 answers with the mode word, which is check in mode 0.
        assertEquals(Arrays.asList("onSuccess(check)"), send("{\"cmd\":1030}"));
        assertEquals(Collections.emptyList(), send("{\"cmd\":1031}"));
        // Command 1031 sends no reply and shows a dialog instead.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Each cached handler's class is the package prefix plus Class plus its command number;
        // for example, 10013 gives Class10013.
        for (Integer cmd : IFactory.instanceMap.keySet()) {
            assertEquals("com.nordaren.huochaiZZcq.vivo.unityMsg.Class" + cmd,
                    IFactory.instanceMap.get(cmd).getClass().getName());
        }
        // The 17 acknowledged commands, the 8 video commands, plus 1030 and 1031 make 27 distinct
        // commands, one cached handler each.
        assertEquals(27, IFactory.instanceMap.size());
    }

    @Test
    public void badOrUnconfiguredCommandsGetNoReplyAndHandlersAreReused() {
        // An unknown number, a missing cmd field and broken JSON all end silently, with no reply
        // and no handler cached.
        assertEquals(Collections.emptyList(), send("{\"cmd\":99999}"));
        assertEquals(Collections.emptyList(), send("{\"data\":\"1\"}"));
        assertEquals(Collections.emptyList(), send("{\"cmd\":"));
        assertTrue(IFactory.instanceMap.isEmpty());

        // The first send creates and caches the handler; the second send must reuse that same
        // object, not build a new one.
        send("{\"cmd\":10013}");
        Object handler = IFactory.instanceMap.get(10013);
        assertEquals(Arrays.asList("onSuccess()"), send("{\"cmd\":10013}"));
        assertSame(handler, IFactory.instanceMap.get(10013));
    }

    @Test
    public void modeCommandRemovesSplashCoverAndTellsTheMode() {
        // The player is the content view's first child; at start its only child is the splash
        // cover image.
        ViewGroup player = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, player.getChildCount());
        // Command 1030 both removes the cover and reports the mode.
        assertEquals(Arrays.asList("onSuccess(check)"), send("{\"cmd\":1030}"));
        assertEquals(0, player.getChildCount());
        // With backCode set to 3, the same command reports formal instead of check.
        ADManager.backCode = 3;
        assertEquals(Arrays.asList("onSuccess(formal)"), send("{\"cmd\":1030}"));
    }

    @Test
    public void dataRulesOfTheAnalyticsHandlers() {
        // Command 2001 answers even without data, while 2002 gives no reply either without data or
        // with the non-numeric data many.
        assertEquals(Arrays.asList("onSuccess()"), send("{\"cmd\":2001}"));
        assertEquals(Collections.emptyList(), send("{\"cmd\":2002}"));
        assertEquals(Collections.emptyList(), send("{\"cmd\":2002,\"data\":\"many\"}"));
    }

    @Test
    public void nullCallbackGetsNothingAndShowsNothing() {
        // A null callback must not crash the bridge, and the commands that would open the pause ad
        // or the video then do nothing at all.
        Unity.u3dToSdk("{\"cmd\":1020}", null);
        Unity.u3dToSdk("{\"cmd\":2}", null);
        // Running the main looper flushes any posted fragment transaction, so the null checks
        // below see the final state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("ADFragment"));
        assertNull(nextStarted());
        assertFalse(ADManager.showing);
        // The current activity is still the game screen, so nothing replaced it.
        assertSame(activity, UnityPlayer.currentActivity);
    }
}
