package com.peltetra.Util;

import android.content.Context;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

final class RequestThread extends Thread
{
  final HttpRequest request;
  final Context context;
  final String url;

  RequestThread(HttpRequest paramHttpRequest, Context paramContext, String paramString)
  {
    this.request = paramHttpRequest;
    this.context = paramContext;
    this.url = paramString;
  }

  @Override
  public final void run()
  {
    try
    {
      Object localObject1;
      if (HttpRequest.isPost(this.request))
        localObject1 = HttpUtil.executePost(this.context, this.url, HttpRequest.getParams(this.request), HttpRequest.getTimeout(this.request));
      else
        localObject1 = HttpUtil.executeGet(this.context, this.url, HttpRequest.getTimeout(this.request));
      HttpRequest.dismissProgressDialog();
      if (localObject1 != null)
      {
        if (((HttpResponse)localObject1).getStatusLine().getStatusCode() != 200)
        {
          HttpRequest.getListener(this.request).onError();
        }
        else
        {
          HttpEntity localHttpEntity = ((HttpResponse)localObject1).getEntity();
          if (localHttpEntity != null)
          {
            InputStream localInputStream = localHttpEntity.getContent();
            if (localInputStream != null)
            {
              String str = HttpRequest.readStream(localInputStream);
              HttpRequest.getListener(this.request).onResponse(str);
            }
            else
              HttpRequest.getListener(this.request).onError();
          }
          else
            HttpRequest.getListener(this.request).onError();
        }
      }
      else
      {
        HttpRequest.getListener(this.request).onError();
      }
    }
    catch (Exception localException)
    {
      HttpRequest.dismissProgressDialog();
      HttpRequest.getListener(this.request).onError();
      localException.printStackTrace();
    }
  }
}
