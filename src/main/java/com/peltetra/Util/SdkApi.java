/*
 * Builds form parameters for app-status, login, order, payment and generic server calls, and sends
 * each one through HttpRequest to a URL taken from the given table, UserWrapper or AppConfig.
 * Signed calls sort the table's keys, join their values, append the developer private key, and
 * send the MD5 hex as a token next to a Base64 JSON copy of the table. Two static fields are
 * shared. currentRequest is cleared by the wrapper listeners once a reply arrives. lastParams
 * holds the last order or payment table, which the status listeners reuse to call requestOrder
 * again. Most table-taking methods add or remove keys in the caller's own table.
 */
package com.peltetra.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.peltetra.framework.PluginWrapper;
import com.peltetra.framework.UserWrapper;
import com.peltetra.framework.Wrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class SdkApi
{
  /**
   * Last request started by requestLoginServer, requestOrder, requestServer or
   * sendPaymentToServer; clearRequest resets it to null.
   */
  private static HttpRequest currentRequest = null;
  /**
   * Holds the caller's table itself, not a copy, so later edits to that table also show up here.
   */
  private static Hashtable<String, String> lastParams = null;

  /**
   * Returns null so it can be used as an expression; each listener wrapper calls it after
   * forwarding a reply.
   */
  static HttpRequest clearRequest()
  {
    currentRequest = null;
    return null;
  }

  // Swaps each pair of bytes except the last 4 or 5, then Base64-decodes the result.
  public static String decodeParam(String paramString)
  {
    // The single-argument decode uses the platform default charset and turns '+' into a space.
    String str = URLDecoder.decode(paramString);
    byte[] arrayOfByte = str.getBytes();
    // For 10 bytes the limit is 10-5=5, so the pairs at 0, 2 and 4 swap and bytes 6 to 9 stay; for
    // 9 bytes the limit is 9-4=5, so the same three pairs swap and bytes 6 to 8 stay.
    int i = 4;
    if (arrayOfByte.length % 2 == 0)
      i = 5;
    int j = 0;
    while (j < -i + arrayOfByte.length)
    {
      byte b = arrayOfByte[j];
      arrayOfByte[j] = arrayOfByte[(j + 1)];
      arrayOfByte[(j + 1)] = b;
      j += 2;
    }
    // Flag 0 is Base64.DEFAULT; the decoded bytes become a String in the platform charset.
    return new String(Base64.decode(new String(arrayOfByte), 0));
  }

  /**
   * Posts only the uApiKey to baseUrl, after replaceDomain swaps its host, and hands the reply to
   * StatusCheckListener, which may go on to call requestOrder with lastParams.
   */
  public static void requestAppStatus(Context paramContext, SdkHttpListener paramSdkHttpListener)
  {
    try
    {
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(new BasicNameValuePair("uapi_key", (String)Wrapper.getDeveloperInfo().get("uApiKey")));
      HttpRequest localHttpRequest = new HttpRequest(paramContext);
      StatusCheckListener localStatusCheckListener = new StatusCheckListener(paramSdkHttpListener, paramContext);
      String str = replaceDomain(AppConfig.baseUrl);
      localHttpRequest.execute(localStatusCheckListener, localArrayList, str);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // Errors while building the request, for example missing developer info, are reported
      // synchronously on the caller's thread.
      paramSdkHttpListener.onError();
    }
  }

  public static void requestLoginServer(Context context, Hashtable<String, String> info, SdkHttpListener listener)
  {
    try
    {
      // UserWrapper's login server IP takes precedence; the table's server_url is only a fallback,
      // and it is removed from the table in both cases so it is not sent as a parameter.
      String url = UserWrapper.getLoginServerIP();
      if ((url == null) || (url.isEmpty()))
        url = info.get("server_url");
      Log.d("getLoginServerIP", url);
      info.remove("server_url");
      // Hashtable rejects null values, so a missing private key or server id throws here and ends
      // in onError.
      info.put("private_key", Wrapper.getDeveloperInfo().get("private_key"));
      info.put("server_id", UserWrapper.getLoginServerId());
      ArrayList params = new ArrayList();
      // Hashtable iteration order is unspecified, so the order of the parameters can vary between
      // calls.
      Iterator keys = info.keySet().iterator();
      while (keys.hasNext())
      {
        String key = (String)keys.next();
        params.add(new BasicNameValuePair(key, info.get(key)));
      }
      currentRequest = new HttpRequest(context);
      ClearingListener clearingListener = new ClearingListener(listener);
      currentRequest.execute(clearingListener, params, url);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      listener.onError();
    }
  }

  /**
   * Reads the stored switch, which defaults to "off" if it was never set; returns an empty string
   * if reading throws, for example when the context lookup fails.
   */
  public static String a_getStatus()
  {
    String str = "";
    try
    {
      SharedPreferences localSharedPreferences = PluginWrapper.getContext().getSharedPreferences("switch", 0);
      str = localSharedPreferences.getString("status", "off");
      Log.d("SharedPreferences", str);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return str;
  }

  public static void requestOrder(Context context, Hashtable<String, String> info, SdkHttpListener listener)
  {
    try
    {
      // Saved before keys are removed, but as the same object, so the stored table also loses
      // uapi_secret and r_order_url.
      lastParams = info;
      info.remove("uapi_secret");
      String orderUrl = info.get("r_order_url");
      info.remove("r_order_url");
      String json = new JSONObject(info).toString();
      String jsonData = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
      String[] keys = new String[info.size()];
      int i = 0;
      Object[] keyObjects = info.keySet().toArray();
      while (i < keyObjects.length)
      {
        keys[i] = keyObjects[i].toString();
        i += 1;
      }
      // Sorting keeps the token independent of Hashtable order: for {b=2, a=1} the values join as
      // "12" before the private key is appended.
      Arrays.sort(keys);
      StringBuffer values = new StringBuffer();
      int j = 0;
      while (j < keys.length)
      {
        String value = info.get(keys[j]);
        values.append(value);
        j += 1;
      }
      // token: MD5 of the values in key order followed by the private key
      String token = md5(values.toString() + Wrapper.getDeveloperInfo().get("private_key"));
      ArrayList params = new ArrayList();
      params.add(new BasicNameValuePair("token", token));
      params.add(new BasicNameValuePair("json_data", jsonData));
      params.add(new BasicNameValuePair("flag", "custom"));
      params.add(new BasicNameValuePair("os", "and"));
      currentRequest = new HttpRequest(context);
      // A non-empty developer order_url overwrites the global AppConfig.orderUrl, which then
      // becomes the fallback when the table had no r_order_url.
      if ((Wrapper.getDeveloperInfo().containsKey("order_url")) && (!Wrapper.getDeveloperInfo().get("order_url").isEmpty()))
        AppConfig.orderUrl = Wrapper.getDeveloperInfo().get("order_url");
      if ((orderUrl == null) || (orderUrl.equals("")) || (orderUrl.isEmpty()))
        orderUrl = AppConfig.orderUrl;
      // Logs the URL only when the stored switch reads "on".
      if (a_getStatus().equals("on"))
        Log.d("SERVER_URL_GET_ORDER", orderUrl);
      // On an "off" reply, StatusRetryListener runs requestOrder again on lastParams, which by
      // then lacks the removed keys and so posts to AppConfig.orderUrl.
      currentRequest.execute(new StatusRetryListener(context, listener), params, orderUrl);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      listener.onError();
    }
  }

  /**
   * Ends the process when the channel id is not "999999", developer info has a privateKey, and the
   * given string differs from it; in every other case it does nothing.
   */
  public static void checkAppKey(String paramString)
  {
    if ((!Wrapper.getChannelId().equals("999999")) && (Wrapper.getDeveloperInfo().containsKey("privateKey")) && (!paramString.equals(Wrapper.getDeveloperInfo().get("privateKey"))))
    {
      Log.e("RSDK", " the params appKey are wrong");
      System.exit(0);
    }
  }

  /**
   * Returns 32 lowercase hex characters; if MD5 or UTF-8 is unavailable it returns the input text
   * unchanged.
   */
  private static String md5(String text)
  {
    MessageDigest digest = null;
    String hex = text;
    try
    {
      digest = MessageDigest.getInstance("MD5");
      byte[] bytes = digest.digest(text.getBytes("UTF-8"));
      StringBuffer buffer = new StringBuffer();
      int i = 0;
      while (i < bytes.length)
      {
        // Masking turns the signed byte into 0..255, and values below 16 get a leading zero so
        // each byte is two digits, for example 10 becomes "0a".
        int b = bytes[i] & 0xFF;
        if (b < 16)
          buffer.append("0");
        buffer.append(Integer.toHexString(b));
        i += 1;
      }
      hex = buffer.toString();
      return hex;
    }
    catch (NoSuchAlgorithmException e)
    {
      e.printStackTrace();
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    return hex;
  }

  /**
   * Sends every remaining table entry as a plain, unsigned form parameter to the table's
   * server_url.
   */
  public static void requestServer(Context context, Hashtable<String, String> info, SdkHttpListener listener)
  {
    try
    {
      String url = info.get("server_url");
      info.remove("server_url");
      ArrayList params = new ArrayList();
      Iterator keys = info.keySet().iterator();
      while (keys.hasNext())
      {
        String key = (String)keys.next();
        params.add(new BasicNameValuePair(key, info.get(key)));
      }
      currentRequest = new HttpRequest(context);
      DelegatingListener delegatingListener = new DelegatingListener(listener);
      currentRequest.execute(delegatingListener, params, url);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      listener.onError();
    }
  }

  /**
   * Returns the stored table itself, so callers work on the same object.
   */
  static Hashtable<String, String> c_gethash()
  {
    return lastParams;
  }

  public static void c_setStatus(String paramString)
  {
    try
    {
      Log.d("SharedPreferences", paramString);
      SharedPreferences.Editor localEditor = PluginWrapper.getContext().getSharedPreferences("switch", 0).edit();
      localEditor.putString("status", paramString);
      // commit writes to storage synchronously on the calling thread.
      localEditor.commit();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  // Replaces the host of the URL with the configured standby domain, if one is set.
  public static String replaceDomain(String url)
  {
    String result = url;
    try
    {
      Matcher matcher = Pattern.compile("([a-zA-Z]+://)([^//]+)([^#]*)").matcher(url);
      // If nothing matches or no standby domain is set, the URL comes back unchanged; when a
      // replacement happens, any fragment after '#' is dropped.
      while (matcher.find())
      {
        if (Wrapper.getDeveloperInfo().get("standby_domain_name") != null)
          result = matcher.group(1) + Wrapper.getDeveloperInfo().get("standby_domain_name") + matcher.group(3);
      }
      return result;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Signs the table the same way requestOrder does, but sends the Base64 JSON as "data" without
   * flag or os, and lets showDialog choose between execute and requestWithOutDialog.
   */
  public static void sendPaymentToServer(Context context, Hashtable<String, String> info, boolean showDialog, SdkHttpListener listener)
  {
    try
    {
      // A later status retry runs requestOrder on this same table; with no r_order_url in it, that
      // retry posts to AppConfig.orderUrl.
      lastParams = info;
      String url = info.get("server_url");
      info.remove("server_url");
      String json = new JSONObject(info).toString();
      String data = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
      String[] keys = new String[info.size()];
      int i = 0;
      Object[] keyObjects = info.keySet().toArray();
      while (i < keyObjects.length)
      {
        keys[i] = keyObjects[i].toString();
        i += 1;
      }
      Arrays.sort(keys);
      StringBuffer values = new StringBuffer();
      int j = 0;
      while (j < keys.length)
      {
        String value = info.get(keys[j]);
        values.append(value);
        j += 1;
      }
      String token = md5(values.toString() + Wrapper.getDeveloperInfo().get("private_key"));
      ArrayList params = new ArrayList();
      params.add(new BasicNameValuePair("token", token));
      params.add(new BasicNameValuePair("data", data));
      currentRequest = new HttpRequest(context);
      Log.d("SERVER_URL_GET_ORDER", url);
      if (showDialog)
        currentRequest.execute(new StatusRetryListener(context, listener), params, url);
      else
        currentRequest.requestWithOutDialog(new StatusRetryListener(context, listener), params, url);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      listener.onError();
    }
  }
}
