/*
 * Dispatches a JSON command to an ExtInterface handler by its integer cmd field. The handler's
 * class name comes from the manifest meta-data, keyed by the number as text. Each handler is
 * created once, cached in instanceMap and reused for later commands with the same number.
 */
package com.lorranix.alone.pri;

import android.text.TextUtils;
import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.unity3d.player.UnityPlayer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class IFactory
{
  static Map<Integer, ExtInterface> instanceMap = new ConcurrentHashMap<>();
  
  public static void execute(JSONObject jsonData, UnityCallBack callBack)
  {
    try
    {
      int cmd = jsonData.getInt("cmd");
      if (instanceMap.containsKey(cmd))
      {
        instanceMap.get(cmd).run(jsonData, callBack);
        return;
      }
      // The handler class for a command is looked up in the manifest meta-data under the command number
      String className = Utils.getMetaDataString(UnityPlayer.currentActivity, String.valueOf(cmd));
      // A command with no meta-data entry is logged and dropped, and the callback is never called.
      if (TextUtils.isEmpty(className))
      {
        Log.w("IFactory", String.format("cmd=%d,not config", cmd));
        return;
      }
      ExtInterface handler = (ExtInterface)Class.forName(className).newInstance();
      // The handler is cached before run, so one that throws is still reused on the next command.
      instanceMap.put(cmd, handler);
      handler.run(jsonData, callBack);
    }
    catch (Exception e)
    {
      // A missing cmd, an unknown class or a handler that throws is only printed here.
      e.printStackTrace();
    }
  }
}
