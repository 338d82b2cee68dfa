/*
 * Forwards each callback to the wrapped listener and then clears SdkApi's current request; it
 * behaves exactly like ClearingListener.
 */
package com.peltetra.Util;

final class DelegatingListener
  implements SdkHttpListener
{
  final SdkHttpListener delegate;

  DelegatingListener(SdkHttpListener listener)
  {
    this.delegate = listener;
  }

  @Override
  public final void onError()
  {
    this.delegate.onError();
    SdkApi.clearRequest();
  }

  @Override
  public final void onResponse(String response)
  {
    this.delegate.onResponse(response);
    SdkApi.clearRequest();
  }
}
