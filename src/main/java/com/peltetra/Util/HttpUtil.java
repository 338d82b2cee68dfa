/*
 * Sends one GET or POST through a newly built Apache HttpClient and returns the raw response. Each
 * call first stores its timeout in a static field, and createClient then reads it for the connect,
 * socket and pool-wait limits, so the store must come before the build. The request goes through
 * the system default proxy when the active network is not Wi-Fi and a default host is set.
 * Otherwise no proxy is used. Spaces in the URL are percent-encoded before sending.
 */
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
  /**
   * Milliseconds, for example 60000 from HttpRequest; each execute method sets it just before
   * createClient reads it.
   */
  private static int timeout;

  // Returns the system proxy for non-WiFi connections, or null if none applies.
  private static HttpHost getProxyHost(Context context)
  {
    HttpHost proxy = null;
    boolean hasProxy = false;
    // A null context skips detection and yields no proxy.
    if (context != null)
    {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      int proxyPort = 0;
      String proxyHost = null;
      // With no active network the host stays null, so the request goes direct.
      if (networkInfo != null)
      {
        int networkType = networkInfo.getType();
        proxyHost = null;
        proxyPort = 0;
        // Wi-Fi connections always go direct; other network types, such as mobile data, use the
        // default proxy when one is configured.
        if (networkType != ConnectivityManager.TYPE_WIFI)
        {
          proxyHost = Proxy.getDefaultHost();
          proxyPort = Proxy.getDefaultPort();
        }
      }
      if (proxyHost != null)
        hasProxy = true;
      if (hasProxy)
        proxy = new HttpHost(proxyHost, proxyPort);
    }
    return proxy;
  }

  public static HttpResponse executeGet(Context context, String url, int timeoutMillis)
    throws ClientProtocolException, IOException
  {
    timeout = timeoutMillis;
    // Only spaces are encoded, so "a b" becomes "a%20b"; every other character passes through
    // unchanged.
    url = url.replaceAll(" ", "%20");
    DefaultHttpClient client = createClient();
    HttpHost proxy = getProxyHost(context);
    // Routes the request through the detected proxy, or directly when none was found.
    if (proxy != null)
      client.getParams().setParameter("http.route.default-proxy", proxy);
    else
      client.getParams().removeParameter("http.route.default-proxy");
    HttpGet request = new HttpGet(url);
    request.addHeader("Content-Type", "text/html; application/x-www-form-urlencoded; charset=UTF-8");
    return client.execute(request);
  }

  public static HttpResponse executePost(Context context, String url, List<NameValuePair> params, int timeoutMillis)
    throws ClientProtocolException, IOException
  {
    timeout = timeoutMillis;
    url = url.replaceAll(" ", "%20");
    DefaultHttpClient client = createClient();
    HttpHost proxy = getProxyHost(context);
    if (proxy != null)
      client.getParams().setParameter("http.route.default-proxy", proxy);
    else
      client.getParams().removeParameter("http.route.default-proxy");
    HttpPost request = new HttpPost(url);
    // An empty list sends the POST with no body; otherwise the pairs are form-encoded as UTF-8,
    // for example a=1&b=2.
    if (!params.isEmpty())
      request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
    return client.execute(request);
  }

  /**
   * Builds a new client with its own thread-safe connection pool on every call, so no connections
   * are reused between requests.
   */
  private static DefaultHttpClient createClient()
  {
    SchemeRegistry schemeRegistry = new SchemeRegistry();
    schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
    HttpParams params = new BasicHttpParams();
    // Skips the stale-connection check that would otherwise run before each request.
    HttpConnectionParams.setStaleCheckingEnabled(params, false);
    // The same stored timeout limits connecting, waiting between incoming packets, and (below)
    // waiting for a pooled connection.
    HttpConnectionParams.setConnectionTimeout(params, timeout);
    HttpConnectionParams.setSoTimeout(params, timeout);
    HttpConnectionParams.setSocketBufferSize(params, 8192);
    HttpConnectionParams.setTcpNoDelay(params, true);
    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
    // Expect: 100-continue is off, so a POST body is sent without waiting for an interim reply.
    HttpProtocolParams.setUseExpectContinue(params, false);
    // Redirects are not followed, so a 3xx reply reaches RequestThread, which treats it as an
    // error because it accepts only 200.
    HttpClientParams.setRedirecting(params, false);
    // The pool is capped at 50 connections in total and 20 per route.
    ConnManagerParams.setMaxTotalConnections(params, 50);
    ConnManagerParams.setTimeout(params, timeout);
    ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);
    ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
    ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
    DefaultHttpClient client = new DefaultHttpClient(connectionManager, params);
    // Retries a failed request up to 2 more times, even after it was fully sent, so a POST can
    // reach the server more than once.
    client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(2, true));
    return client;
  }
}
