/*
 * Passes any reply other than "off" to the caller's listener. On "off" it stores the status and
 * resends requestOrder with the last saved table, so the caller hears only the outcome of the
 * retry.
 */
package com.peltetra.Util;

import android.content.Context;

final class StatusRetryListener
  implements SdkHttpListener
{
  final Context context;
  final SdkHttpListener listener;

  StatusRetryListener(Context paramContext, SdkHttpListener paramSdkHttpListener)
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
    if (paramString.equals("off"))
    {
      SdkApi.c_setStatus(paramString);
      SdkApi.requestOrder(this.context, SdkApi.c_gethash(), this.listener);
    }
    else
    {
      this.listener.onResponse(paramString);
    }
    // After an "off" reply this also clears the request that requestOrder has just assigned.
    SdkApi.clearRequest();
  }
}
