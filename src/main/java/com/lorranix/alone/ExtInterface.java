/*
 * Handler contract: IFactory creates implementations by reflection and passes each command's JSON
 * and callback.
 */
package com.lorranix.alone;

import org.json.JSONObject;

public interface ExtInterface
{
  void run(JSONObject data, UnityCallBack callBack);
}
