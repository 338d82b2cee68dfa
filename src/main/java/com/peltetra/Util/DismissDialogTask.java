package com.peltetra.Util;

final class DismissDialogTask
  implements Runnable
{
  @Override
  public final void run()
  {
    try
    {
      if (HttpRequest.getProgressDialog() != null)
      {
        HttpRequest.getProgressDialog().dismiss();
        HttpRequest.disposeprogressdialog(null);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
