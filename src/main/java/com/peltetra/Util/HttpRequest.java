package com.peltetra.Util;

import android.app.ProgressDialog;
import android.content.Context;

import com.peltetra.framework.PluginWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.NameValuePair;

public final class HttpRequest
{
  private static ProgressDialog progressDialog = null;
  private Context context;
  private SdkHttpListener listener;
  private List<NameValuePair> params;
  private boolean post;
  private int timeout;

  public HttpRequest(Context paramContext)
  {
    this.context = paramContext;
  }

  static ProgressDialog setProgressDialog(ProgressDialog paramProgressDialog)
  {
    progressDialog = paramProgressDialog;
    return paramProgressDialog;
  }

  public static ProgressDialog showProgressDialog(Context paramContext, CharSequence paramCharSequence1, CharSequence paramCharSequence2)
  {
    ProgressDialog localProgressDialog = new ProgressDialog(paramContext);
    localProgressDialog.setTitle(paramCharSequence1);
    localProgressDialog.setMessage(paramCharSequence2);
    localProgressDialog.setIndeterminate(false);
    localProgressDialog.setCancelable(false);
    localProgressDialog.show();
    return localProgressDialog;
  }

  static String readStream(InputStream paramInputStream)
  {
    return readFully(paramInputStream);
  }

  public static void dismissProgressDialog()
  {
    PluginWrapper.runOnMainThread(new DismissDialogTask());
  }

  public static boolean isPost(HttpRequest paramHttpRequest)
  {
    return paramHttpRequest.post;
  }

  static ProgressDialog getProgressDialog()
  {
    return progressDialog;
  }

  private static String readFully(InputStream paramInputStream)
  {
    BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(paramInputStream));
    StringBuilder localStringBuilder = new StringBuilder();
    String str;
    try
    {
      while ((str = localBufferedReader.readLine()) != null)
        localStringBuilder.append(str);
    }
    catch (IOException localIOException)
    {
      // a read error fails the request (RequestThread reports onError) rather than return a cut body
      throw new RuntimeException(localIOException);
    }
    finally
    {
      try
      {
        paramInputStream.close();
      }
      catch (IOException localIOException1)
      {
        localIOException1.printStackTrace();
      }
    }
    return localStringBuilder.toString();
  }

  public static List<NameValuePair> getParams(HttpRequest paramHttpRequest)
  {
    return paramHttpRequest.params;
  }

  public static int getTimeout(HttpRequest paramHttpRequest)
  {
    return paramHttpRequest.timeout;
  }

  public static SdkHttpListener getListener(HttpRequest paramHttpRequest)
  {
    return paramHttpRequest.listener;
  }

  static ProgressDialog disposeprogressdialog(ProgressDialog paramProgressDialog)
  {
    progressDialog = paramProgressDialog;
    return paramProgressDialog;
  }

  public final void execute(SdkHttpListener paramSdkHttpListener, List<NameValuePair> paramList, String paramString)
  {
    this.listener = paramSdkHttpListener;
    this.post = true;
    this.params = paramList;
    this.timeout = 60000;
    PluginWrapper.runOnMainThread(new Runnable()
    {
      @Override
      public void run()
      {
        if (HttpRequest.getProgressDialog() == null)
          HttpRequest.setProgressDialog(HttpRequest.showProgressDialog(HttpRequest.this.context, "", "Loading..."));
      }
    });
    new RequestThread(this, this.context, paramString).start();
  }

  public final void requestWithOutDialog(SdkHttpListener paramSdkHttpListener, List<NameValuePair> paramList, String paramString)
  {
    this.listener = paramSdkHttpListener;
    this.post = true;
    this.params = paramList;
    this.timeout = 60000;
    new RequestThread(this, this.context, paramString).start();
  }
}
