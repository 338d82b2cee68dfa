/*
 * Holds one form request's listener, parameters and timeout, and starts a RequestThread that reads
 * them back through the static accessors. Both entry points mark the request as POST with a 60000
 * ms timeout. execute also posts a main-thread task that shows a non-cancelable "Loading..."
 * dialog unless one is already up. The dialog is kept in one static field shared by all instances,
 * so overlapping requests share a single dialog and whichever finishes first dismisses it.
 */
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
  /**
   * Only one dialog exists process-wide; null means none is showing.
   */
  private static ProgressDialog progressDialog = null;
  private Context context;
  private SdkHttpListener listener;
  private List<NameValuePair> params;
  /**
   * RequestThread reads this to choose POST over GET.
   */
  private boolean post;
  private int timeout;

  public HttpRequest(Context context)
  {
    this.context = context;
  }

  /**
   * Stores the dialog as the shared one and returns it, so it can be assigned and used in one
   * expression.
   */
  static ProgressDialog setProgressDialog(ProgressDialog dialog)
  {
    progressDialog = dialog;
    return dialog;
  }

  /**
   * Builds and shows the dialog at once, so it must run on the main thread; storing it is left to
   * the caller.
   */
  public static ProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message)
  {
    ProgressDialog dialog = new ProgressDialog(context);
    dialog.setTitle(title);
    dialog.setMessage(message);
    dialog.setIndeterminate(false);
    dialog.setCancelable(false);
    dialog.show();
    return dialog;
  }

  static String readStream(InputStream in)
  {
    return readFully(in);
  }

  public static void dismissProgressDialog()
  {
    PluginWrapper.runOnMainThread(new DismissDialogTask());
  }

  public static boolean isPost(HttpRequest request)
  {
    return request.post;
  }

  static ProgressDialog getProgressDialog()
  {
    return progressDialog;
  }

  /**
   * Reading line by line drops the line breaks, so a multi-line body arrives as one joined string;
   * the stream is closed whether reading succeeds or fails.
   */
  private static String readFully(InputStream in)
  {
    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    StringBuilder body = new StringBuilder();
    String line;
    try
    {
      while ((line = reader.readLine()) != null)
        body.append(line);
    }
    catch (IOException e)
    {
      // a read error fails the request (RequestThread reports onError) rather than return a cut body
      throw new RuntimeException(e);
    }
    finally
    {
      try
      {
        in.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return body.toString();
  }

  public static List<NameValuePair> getParams(HttpRequest request)
  {
    return request.params;
  }

  public static int getTimeout(HttpRequest request)
  {
    return request.timeout;
  }

  public static SdkHttpListener getListener(HttpRequest request)
  {
    return request.listener;
  }

  static ProgressDialog disposeProgressDialog(ProgressDialog dialog)
  {
    progressDialog = dialog;
    return dialog;
  }

  public final void execute(SdkHttpListener listener, List<NameValuePair> params, String url)
  {
    this.listener = listener;
    this.post = true;
    this.params = params;
    this.timeout = 60000;
    PluginWrapper.runOnMainThread(new Runnable()
    {
      @Override
      public void run()
      {
        // Checking the shared field means a second execute reuses a dialog that is already showing
        // instead of stacking another.
        if (HttpRequest.getProgressDialog() == null)
          HttpRequest.setProgressDialog(HttpRequest.showProgressDialog(HttpRequest.this.context, "", "Loading..."));
      }
    });
    // The network work runs off the calling thread, and the listener is called on that background
    // thread, not the main thread.
    new RequestThread(this, this.context, url).start();
  }

  /**
   * Works like execute but shows no dialog; RequestThread still posts a dismiss, which closes any
   * dialog another request left showing.
   */
  public final void requestWithOutDialog(SdkHttpListener listener, List<NameValuePair> params, String url)
  {
    this.listener = listener;
    this.post = true;
    this.params = params;
    this.timeout = 60000;
    new RequestThread(this, this.context, url).start();
  }
}
