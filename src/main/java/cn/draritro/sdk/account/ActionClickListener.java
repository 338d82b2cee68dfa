/*
 * Opens the gift dialog on click, using the context of the GiftPage it was given.
 */
package cn.draritro.sdk.account;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
  ActionClickListener(GiftPage page)
  {
	this.page = page;
  }

  final GiftPage page;

  public void onClick(View view)
  {
    DialogUtil.showGiftDialog(this.page.context);
  }
}
