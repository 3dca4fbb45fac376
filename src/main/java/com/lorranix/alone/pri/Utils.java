package com.lorranix.alone.pri;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils
{
  /**
   * The application meta-data string under key, or null when the key, the meta-data or the
   * package cannot be found.
   */
  public static String getMetaDataString(Context context, String key)
  {
    try
    {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle metaData = info.metaData;
      return metaData == null ? null : metaData.getString(key);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
      return null;
    }
  }
}
