package com.peltetra.Util;

final class DelegatingListener
  implements SdkHttpListener
{
  final SdkHttpListener delegate;

  DelegatingListener(SdkHttpListener paramSdkHttpListener)
  {
    this.delegate = paramSdkHttpListener;
  }

  @Override
  public final void onError()
  {
    this.delegate.onError();
    SdkApi.clearRequest();
  }

  @Override
  public final void onResponse(String paramString)
  {
    this.delegate.onResponse(paramString);
    SdkApi.clearRequest();
  }
}
