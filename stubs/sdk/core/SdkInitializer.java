package sdk.core;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the mode server's client, which can't be had here. The number the server would
 * send comes from the system property sdk.core.opppNumber (default 0, the game's check mode; any
 * other value is formal), and initEnd is called at once.
 */
public class SdkInitializer {
    public static int opppNumber;

    public static void tinicsadfe(Context context, Activity activity, String appId, String channelId,
                                  String extra, CallBackIniTheNew callBack) {
        opppNumber = Integer.getInteger("sdk.core.opppNumber", 0);
        callBack.initEnd(opppNumber);
    }
}
