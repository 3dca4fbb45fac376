package com.lorranix.alone;

/**
 * Contract for the implementation class named in the manifest; BaseSDK forwards every call to it.
 */
public abstract interface IUnity
{
  public abstract void init(UnityCallBack paramUnityCallBack);
  
  public abstract void login(UnityCallBack paramUnityCallBack);
  
  public abstract void logout(UnityCallBack paramUnityCallBack);
  
  public abstract void callPay(String paramString, UnityCallBack paramUnityCallBack);
  
  public abstract void exitApp();
}
