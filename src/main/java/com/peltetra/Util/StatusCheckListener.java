/*
 * Reads the status reply from requestAppStatus. "off" is stored and reported as an error, "on" is
 * stored and triggers requestOrder with the last saved order or payment table, and any other reply
 * is an error. In the "on" case the caller's listener receives the outcome of that order request
 * instead.
 */
package com.peltetra.Util;

import android.content.Context;
import android.util.Log;

final class StatusCheckListener
  implements SdkHttpListener
{
  final Context context;
  final SdkHttpListener listener;

  StatusCheckListener(SdkHttpListener paramSdkHttpListener, Context paramContext)
  {
    this.context = paramContext;
    this.listener = paramSdkHttpListener;
  }

  @Override
  public final void onError()
  {
    this.listener.onError();
    SdkApi.clearRequest();
  }

  @Override
  public final void onResponse(String paramString)
  {
    Log.d("onResponse", paramString);
    if (paramString.equals("off"))
    {
      SdkApi.c_setStatus("off");
      this.listener.onError();
    }
    else if (paramString.equals("on"))
    {
      SdkApi.c_setStatus("on");
      SdkApi.requestOrder(this.context, SdkApi.c_gethash(), this.listener);
    }
    else
      this.listener.onError();
    // Runs after requestOrder has already assigned a new currentRequest, so that new reference is
    // cleared as well.
    SdkApi.clearRequest();
  }
}
