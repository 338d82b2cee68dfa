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
  private static HttpRequest thec = null;
  private static Hashtable<String, String> lastParams = null;

  static HttpRequest clearRequest()
  {
    thec = null;
    return null;
  }

  // Swaps each pair of bytes except the last 4 or 5, then Base64-decodes the result.
  public static String decodeParam(String paramString)
  {
    String str = URLDecoder.decode(paramString);
    byte[] arrayOfByte = str.getBytes();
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
    return new String(Base64.decode(new String(arrayOfByte), 0));
  }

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
      paramSdkHttpListener.onError();
    }
  }

  public static void requestLoginServer(Context paramContext, Hashtable<String, String> paramHashtable, SdkHttpListener paramSdkHttpListener)
  {
    try
    {
      String str1 = UserWrapper.getLoginServerIP();
      if ((str1 == null) || (str1.isEmpty()))
        str1 = (String)paramHashtable.get("server_url");
      Log.d("getLoginServerIP", str1);
      paramHashtable.remove("server_url");
      paramHashtable.put("private_key", (String)Wrapper.getDeveloperInfo().get("private_key"));
      paramHashtable.put("server_id", UserWrapper.getLoginServerId());
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = paramHashtable.keySet().iterator();
      while (localIterator.hasNext())
      {
        String str2 = (String)localIterator.next();
        localArrayList.add(new BasicNameValuePair(str2, (String)paramHashtable.get(str2)));
      }
      thec = new HttpRequest(paramContext);
      ClearingListener localClearingListener = new ClearingListener(paramSdkHttpListener);
      thec.execute(localClearingListener, localArrayList, str1);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      paramSdkHttpListener.onError();
    }
  }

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

  public static void requestOrder(Context paramContext, Hashtable<String, String> paramHashtable, SdkHttpListener paramSdkHttpListener)
  {
    try
    {
      lastParams = paramHashtable;
      paramHashtable.remove("uapi_secret");
      String str3 = (String)paramHashtable.get("r_order_url");
      paramHashtable.remove("r_order_url");
      String str1 = new JSONObject(paramHashtable).toString();
      String str2 = Base64.encodeToString(str1.getBytes(), 2);
      String[] arrayOfString = new String[paramHashtable.size()];
      int i = 0;
      Object[] arrayOfObject = paramHashtable.keySet().toArray();
      while (i < arrayOfObject.length)
      {
        arrayOfString[i] = arrayOfObject[i].toString();
        i += 1;
      }
      Arrays.sort(arrayOfString);
      StringBuffer localStringBuffer = new StringBuffer();
      int j = 0;
      while (j < arrayOfString.length)
      {
        String str4 = (String)paramHashtable.get(arrayOfString[j]);
        localStringBuffer.append(str4);
        j += 1;
      }
      // token: MD5 of the values in key order followed by the private key
      String str5 = md5(localStringBuffer.toString() + (String)Wrapper.getDeveloperInfo().get("private_key"));
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(new BasicNameValuePair("token", str5));
      localArrayList.add(new BasicNameValuePair("json_data", str2));
      localArrayList.add(new BasicNameValuePair("flag", "custom"));
      localArrayList.add(new BasicNameValuePair("os", "and"));
      thec = new HttpRequest(paramContext);
      if ((Wrapper.getDeveloperInfo().containsKey("order_url")) && (!((String)Wrapper.getDeveloperInfo().get("order_url")).isEmpty()))
        AppConfig.orderUrl = (String)Wrapper.getDeveloperInfo().get("order_url");
      if ((str3 == null) || (str3.equals("")) || (str3.isEmpty()))
        str3 = AppConfig.orderUrl;
      if (a_getStatus().equals("on"))
      Log.d("SERVER_URL_GET_ORDER", str3);
      thec.execute(new StatusRetryListener(paramContext, paramSdkHttpListener), localArrayList, str3);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      paramSdkHttpListener.onError();
    }
  }

  public static void checkAppKey(String paramString)
  {
    if ((!Wrapper.getChannelId().equals("999999")) && (Wrapper.getDeveloperInfo().containsKey("privateKey")) && (!paramString.equals(Wrapper.getDeveloperInfo().get("privateKey"))))
    {
      Log.e("RSDK", " the params appKey are wrong");
      System.exit(0);
    }
  }

  private static String md5(String paramString)
  {
    MessageDigest localMessageDigest = null;
    String str = paramString;
    try
    {
      localMessageDigest = MessageDigest.getInstance("MD5");
      byte[] arrayOfByte = localMessageDigest.digest(paramString.getBytes("UTF-8"));
      StringBuffer localStringBuffer = new StringBuffer();
      int i = 0;
      while (i < arrayOfByte.length)
      {
        int j = arrayOfByte[i] & 0xFF;
        if (j < 16)
          localStringBuffer.append("0");
        localStringBuffer.append(Integer.toHexString(j));
        i += 1;
      }
      str = localStringBuffer.toString();
      return str;
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      localNoSuchAlgorithmException.printStackTrace();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    return str;
  }

  public static void requestServer(Context paramContext, Hashtable<String, String> paramHashtable, SdkHttpListener paramSdkHttpListener)
  {
    try
    {
      String str = (String)paramHashtable.get("server_url");
      paramHashtable.remove("server_url");
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = paramHashtable.keySet().iterator();
      while (localIterator.hasNext())
      {
        String s = (String)localIterator.next();
        localArrayList.add(new BasicNameValuePair(s, (String)paramHashtable.get(s)));
      }
      thec = new HttpRequest(paramContext);
      DelegatingListener localDelegatingListener = new DelegatingListener(paramSdkHttpListener);
      thec.execute(localDelegatingListener, localArrayList, str);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      paramSdkHttpListener.onError();
    }
  }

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
      localEditor.commit();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  // Replaces the host of the URL with the configured standby domain, if one is set.
  public static String replaceDomain(String paramString)
  {
    String str = paramString;
    try
    {
      Matcher localMatcher = Pattern.compile("([a-zA-Z]+://)([^//]+)([^#]*)").matcher(paramString);
      while (localMatcher.find())
      {
        if ((String)Wrapper.getDeveloperInfo().get("standby_domain_name") != null)
          str = localMatcher.group(1) + (String)Wrapper.getDeveloperInfo().get("standby_domain_name") + localMatcher.group(3);
      }
      return str;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return str;
  }

  public static void sendPaymentToServer(Context paramContext, Hashtable<String, String> paramHashtable, boolean paramBoolean, SdkHttpListener paramSdkHttpListener)
  {
    try
    {
      lastParams = paramHashtable;
      String str2 = (String)paramHashtable.get("server_url");
      paramHashtable.remove("server_url");
      String str3 = new JSONObject(paramHashtable).toString();
      String str4 = Base64.encodeToString(str3.getBytes(), 2);
      String[] arrayOfString = new String[paramHashtable.size()];
      int i = 0;
      Object[] arrayOfObject = paramHashtable.keySet().toArray();
      while (i < arrayOfObject.length)
      {
        arrayOfString[i] = arrayOfObject[i].toString();
        i += 1;
      }
      Arrays.sort(arrayOfString);
      StringBuffer localStringBuffer = new StringBuffer();
      int j = 0;
      while (j < arrayOfString.length)
      {
        String localObject1 = (String)paramHashtable.get(arrayOfString[j]);
        localStringBuffer.append((String)localObject1);
        j += 1;
      }
      String localObject2 = md5(localStringBuffer.toString() + (String)Wrapper.getDeveloperInfo().get("private_key"));
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(new BasicNameValuePair("token", (String)localObject2));
      localArrayList.add(new BasicNameValuePair("data", str4));
      thec = new HttpRequest(paramContext);
      String str1 = str2;
      Log.d("SERVER_URL_GET_ORDER", str1);
      if (paramBoolean)
        thec.execute(new StatusRetryListener(paramContext, paramSdkHttpListener), localArrayList, str1);
      else
        thec.requestWithOutDialog(new StatusRetryListener(paramContext, paramSdkHttpListener), localArrayList, str1);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      paramSdkHttpListener.onError();
    }
  }
}
