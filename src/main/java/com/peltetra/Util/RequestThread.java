/*
 * Runs one HttpRequest on a background thread and turns the outcome into listener callbacks on
 * that same thread. A 200 reply with an entity and a content stream produces onResponse with the
 * joined body. Any other status, a missing entity or stream, or an exception produces onError.
 */
package com.peltetra.Util;

import android.content.Context;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

final class RequestThread extends Thread
{
  final HttpRequest request;
  final Context context;
  final String url;

  RequestThread(HttpRequest request, Context context, String url)
  {
    this.request = request;
    this.context = context;
    this.url = url;
  }

  @Override
  public final void run()
  {
    try
    {
      HttpResponse response;
      if (HttpRequest.isPost(this.request))
        response = HttpUtil.executePost(this.context, this.url, HttpRequest.getParams(this.request), HttpRequest.getTimeout(this.request));
      else
        response = HttpUtil.executeGet(this.context, this.url, HttpRequest.getTimeout(this.request));
      // Dismisses the dialog as soon as the response arrives, before the body is read or the
      // listener runs.
      HttpRequest.dismissProgressDialog();
      if (response != null)
      {
        // Only 200 counts as success; any other code, including other 2xx codes and redirects,
        // goes to onError without reading the body.
        if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
        {
          HttpRequest.getListener(this.request).onError();
        }
        else
        {
          HttpEntity entity = response.getEntity();
          if (entity != null)
          {
            InputStream content = entity.getContent();
            if (content != null)
            {
              String body = HttpRequest.readStream(content);
              HttpRequest.getListener(this.request).onResponse(body);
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
    catch (Exception e)
    {
      // This path also covers connection failures and timeouts; the dialog is dismissed here too
      // because the earlier dismiss may not have been reached.
      HttpRequest.dismissProgressDialog();
      HttpRequest.getListener(this.request).onError();
      e.printStackTrace();
    }
  }
}
