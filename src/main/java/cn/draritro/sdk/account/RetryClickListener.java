/*
 * Restarts the gift fetch for the dialog that owns the given handler each time it is clicked.
 */
package cn.draritro.sdk.account;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{  
  RetryClickListener(GiftLoadHandler handler) {
	  this.handler = handler;
  }

  final GiftLoadHandler handler;

  public void onClick(View view)
  {
    this.handler.dialog.loadGifts();
  }
}
