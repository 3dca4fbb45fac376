/*
 * Lazily created singleton that implements IUnity by forwarding to a delegate. The first init
 * loads that delegate by the class name found in the manifest meta-data, and later init calls
 * reuse it. Login, pay, logout and exit go straight to the delegate, so init has to succeed before
 * any of them is called.
 */
package com.lorranix.alone.pri;

import com.lorranix.alone.IUnity;
import com.lorranix.alone.UnityCallBack;
import com.unity3d.player.UnityPlayer;

public final class BaseSDK
  implements IUnity
{
  IUnity delegate = null;
  /**
   * volatile, so the double-checked lock in getInstance publishes a fully constructed instance.
   */
  private static volatile BaseSDK baseSDK;
  
  private BaseSDK() {}
  
  public static BaseSDK getInstance()
  {
    if (baseSDK == null) {
      synchronized (BaseSDK.class)
      {
        if (baseSDK == null) {
          baseSDK = new BaseSDK();
        }
      }
    }
    return baseSDK;
  }
  
  public void init(UnityCallBack callBack)
  {
    if (this.delegate != null)
    {
      this.delegate.init(callBack);
      return;
    }
    // The concrete implementation class is named in the manifest meta-data
    String className = Utils.getMetaDataString(UnityPlayer.currentActivity, "SOURCE_PKG_NAME");
    
    try
    {
      this.delegate = (IUnity)Class.forName(className).newInstance();
      this.delegate.init(callBack);
    }
    catch (Exception e)
    {
      // If the lookup, load or cast fails, delegate stays null and the next init tries again.
      e.printStackTrace();
    }
  }
  
  public void login(UnityCallBack callBack)
  {
    this.delegate.login(callBack);
  }
  
  public void callPay(String payInfo, UnityCallBack callBack)
  {
    this.delegate.callPay(payInfo, callBack);
  }
  
  public void logout(UnityCallBack callBack)
  {
    this.delegate.logout(callBack);
  }
  
  public void exitApp()
  {
    this.delegate.exitApp();
  }
}
