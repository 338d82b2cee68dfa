package com.peltetra.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpUtil
{
  private static int timeout;

  // Returns the system proxy for non-WiFi connections, or null if none applies.
  private static HttpHost getProxyHost(Context paramContext)
  {
    HttpHost localHttpHost = null;
    boolean bool = false;
    if (paramContext != null)
    {
      ConnectivityManager localConnectivityManager = (ConnectivityManager)paramContext.getSystemService("connectivity");
      NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
      int i = 0;
      String str = null;
      if (localNetworkInfo != null)
      {
        int j = localNetworkInfo.getType();
        str = null;
        i = 0;
        if (j != 1)
        {
          str = Proxy.getDefaultHost();
          i = Proxy.getDefaultPort();
        }
      }
      if (str != null)
        bool = true;
      if (bool)
        localHttpHost = new HttpHost(str, i);
    }
    return localHttpHost;
  }

  public static HttpResponse executeGet(Context paramContext, String paramString, int paramInt)
    throws ClientProtocolException, IOException
  {
    timeout = paramInt;
    paramString = paramString.replaceAll(" ", "%20");
    Object localObject1 = createClient();
    HttpHost localHttpHost = getProxyHost(paramContext);
    if (localHttpHost != null)
      ((DefaultHttpClient)localObject1).getParams().setParameter("http.route.default-proxy", localHttpHost);
    else
      ((DefaultHttpClient)localObject1).getParams().removeParameter("http.route.default-proxy");
    Object localObject2 = new HttpGet(paramString);
    ((HttpGet)localObject2).addHeader("Content-Type", "text/html; application/x-www-form-urlencoded; charset=UTF-8");
    return ((DefaultHttpClient)localObject1).execute((HttpUriRequest)localObject2);
  }

  public static HttpResponse executePost(Context paramContext, String paramString, List<NameValuePair> paramList, int paramInt)
    throws ClientProtocolException, IOException
  {
    timeout = paramInt;
    paramString = paramString.replaceAll(" ", "%20");
    Object localObject1 = createClient();
    HttpHost localHttpHost = getProxyHost(paramContext);
    if (localHttpHost != null)
      ((DefaultHttpClient)localObject1).getParams().setParameter("http.route.default-proxy", localHttpHost);
    else
      ((DefaultHttpClient)localObject1).getParams().removeParameter("http.route.default-proxy");
    Object localObject2 = new HttpPost(paramString);
    if (!paramList.isEmpty())
      ((HttpPost)localObject2).setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
    return ((DefaultHttpClient)localObject1).execute((HttpUriRequest)localObject2);
  }

  private static DefaultHttpClient createClient()
  {
    SchemeRegistry localSchemeRegistry = new SchemeRegistry();
    localSchemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    localSchemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
    Object localObject1 = new BasicHttpParams();
    HttpConnectionParams.setStaleCheckingEnabled((HttpParams)localObject1, false);
    HttpConnectionParams.setConnectionTimeout((HttpParams)localObject1, timeout);
    HttpConnectionParams.setSoTimeout((HttpParams)localObject1, timeout);
    HttpConnectionParams.setSocketBufferSize((HttpParams)localObject1, 8192);
    HttpConnectionParams.setTcpNoDelay((HttpParams)localObject1, true);
    HttpProtocolParams.setVersion((HttpParams)localObject1, HttpVersion.HTTP_1_1);
    HttpProtocolParams.setUseExpectContinue((HttpParams)localObject1, false);
    HttpClientParams.setRedirecting((HttpParams)localObject1, false);
    ConnManagerParams.setMaxTotalConnections((HttpParams)localObject1, 50);
    ConnManagerParams.setTimeout((HttpParams)localObject1, timeout);
    ConnPerRouteBean localConnPerRouteBean = new ConnPerRouteBean(20);
    ConnManagerParams.setMaxConnectionsPerRoute((HttpParams)localObject1, localConnPerRouteBean);
    Object localObject2 = new ThreadSafeClientConnManager((HttpParams)localObject1, localSchemeRegistry);
    DefaultHttpClient localDefaultHttpClient2 = new DefaultHttpClient((ClientConnectionManager)localObject2, (HttpParams)localObject1);
    localDefaultHttpClient2.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(2, true));
    return localDefaultHttpClient2;
  }
}
