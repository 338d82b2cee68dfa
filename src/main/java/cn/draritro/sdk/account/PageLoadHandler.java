/*
 * Passes each message unchanged to the page's processMessage on this handler's Looper thread.
 */
package cn.draritro.sdk.account;

import android.os.Handler;
import android.os.Message;

class PageLoadHandler extends Handler
{
  PageLoadHandler(GiftPage page) {
	  this.page = page;
  }
  final GiftPage page;

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    //获取数据
    this.page.processMessage(msg);
  }
}
