/*
 * Result channel back to the caller, with one success path and one failure path, each carrying a
 * string.
 */
package com.lorranix.alone;

public interface UnityCallBack
{
  void onSuccess(String result);
  
  void onFail(String result);
}
