/*
 * Shows an alert dialog whose title and message are string resources looked up by name through
 * UserDebug. It has one Ok button, and that button's listener does nothing beyond letting the
 * dialog close.
 */
package com.peltetra.framework;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ShowDialogRunnable
  implements Runnable
{
  private final String curMsg;
  private final String curTitle;

  ShowDialogRunnable(String title, String msg)
  {
    this.curTitle = title;
    this.curMsg = msg;
  }

  @Override
  public final void run()
  {
    class OkClickListener implements DialogInterface.OnClickListener {

      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    }
    // Both arguments are resource names, not text. UserDebug.mContext must already be set by the
    // UserDebug constructor before this runs, or the builder and the lookups have no context.
    new AlertDialog.Builder(UserDebug.mContext).setTitle(UserDebug.getResourceId(curTitle, "string")).setMessage(UserDebug.getResourceId(curMsg, "string"))
    .setPositiveButton("Ok", new OkClickListener()).create().show();
  }
}
