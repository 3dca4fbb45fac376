/*
 * Static entry points for the Unity side. u3dToSdk parses a JSON string and routes it by its cmd
 * field through IFactory. The other methods forward to the BaseSDK singleton, whose init must run
 * first so that its delegate exists.
 */
package com.lorranix.alone;

import com.lorranix.alone.pri.BaseSDK;
import com.lorranix.alone.pri.IFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class Unity
{
  public static void u3dToSdk(String dataObj, UnityCallBack callBack)
  {
    try
    {
      JSONObject json = new JSONObject(dataObj);
      IFactory.execute(json, callBack);
    }
    catch (JSONException e)
    {
      // Malformed JSON is only printed, and the callback is not invoked.
      e.printStackTrace();
    }
  }
  
  public static void init(UnityCallBack callBack)
  {
    BaseSDK.getInstance().init(callBack);
  }
  
  public static void login(UnityCallBack callBack)
  {
    BaseSDK.getInstance().login(callBack);
  }
  
  public static void callPay(String payInfo, UnityCallBack callBack)
  {
    BaseSDK.getInstance().callPay(payInfo, callBack);
  }
  
  public static void logout(UnityCallBack callBack)
  {
    BaseSDK.getInstance().logout(callBack);
  }
  
  public static void exitApp()
  {
    BaseSDK.getInstance().exitApp();
  }
}
