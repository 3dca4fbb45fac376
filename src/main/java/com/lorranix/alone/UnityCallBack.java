package com.lorranix.alone;

/**
 * Result channel passed unchanged to the implementation and to command handlers.
 */
public abstract interface UnityCallBack
{
  public abstract void onSuccess(String paramString);
  
  public abstract void onFail(String paramString);
}
