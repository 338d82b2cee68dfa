/*
 * Closes the shared progress dialog, if one exists, and forgets it;
 * HttpRequest.dismissProgressDialog posts it to the main thread.
 */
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
        // Resetting the field to null lets the next execute call show a new dialog.
        HttpRequest.disposeProgressDialog(null);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
