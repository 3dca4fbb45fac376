/*
 * Shared setup for the game tests: start launches MainActivity in a given mode with its
 * permissions granted and the static ad state reset, and Replies records each bridge reply as
 * text.
 */
package com.nordaren.huochaiZZcq.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lorranix.alone.UnityCallBack;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: the game screen as the app starts it, and a callback that records replies. */
public class Game {
    public static ActivityController<MainActivity> start(int mode) {
        // The mode is passed as a system property set before the activity is built; GameScreenTest
        // shows mode 2 giving backCode 2.
        System.setProperty("sdk.core.opppNumber", String.valueOf(mode));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // These static ad flags outlive a test, so they are reset before each start.
        ADManager.showing = false;
        ADManager.can = 0;
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static class Replies implements UnityCallBack {
        public final List<String> got = new ArrayList<String>();

        @Override
        public void onSuccess(String text) {
            // Each reply is kept as onSuccess(text) or onFail(text), so tests can compare whole
            // lists in order.
            got.add("onSuccess(" + text + ")");
        }

        @Override
        public void onFail(String text) {
            got.add("onFail(" + text + ")");
        }
    }
}
