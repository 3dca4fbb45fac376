/*
 * Lifecycle and payment operations that BaseSDK forwards to an implementation it loads by class
 * name.
 */
package com.lorranix.alone;

public interface IUnity
{
  void init(UnityCallBack callBack);
  
  void login(UnityCallBack callBack);
  
  void logout(UnityCallBack callBack);
  
  void callPay(String payInfo, UnityCallBack callBack);
  
  void exitApp();
}
