/*
 * Keeps one integer per calendar day in the private "lyn_game_config" preferences, keyed by
 * today's yyyy-MM-dd string in the device's time zone.
 */
package com.nordaren.huochaiZZcq.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SDCard {
    private SDCard() {
    }

    public static void putInt(int count, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("lyn_game_config", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites today's value; commit writes synchronously.
        editor.putInt(getDay(), count);
        editor.commit();
    }

    public static int getInt(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("lyn_game_config", Activity.MODE_PRIVATE);
        // Returns 0 when nothing was stored today. A count saved as 3 reads back as 3 that day and
        // as 0 once the date changes.
        return preferences.getInt(getDay(), 0);
    }

    private static String getDay() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date());
    }
}
