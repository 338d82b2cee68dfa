/*
 * Hands each received message to the page's processMessage, exactly as PageLoadHandler does, with
 * no handling of its own.
 */
package cn.draritro.sdk.account;

import android.os.Handler;
import android.os.Message;

class PageMessageHandler extends Handler
{
  PageMessageHandler(GiftPage page){
	  this.page = page;
  }

  final GiftPage page;

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    //处理消息
    this.page.processMessage(msg);
  }
}
