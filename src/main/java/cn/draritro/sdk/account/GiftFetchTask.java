/*
 * Fetches the service info through ApiClient and posts the raw result, null or empty included, as
 * the message obj to the handler it was given.
 */
package cn.draritro.sdk.account;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.api.ApiClient;

class GiftFetchTask implements Runnable
{
  GiftFetchTask(GiftDialog dialog, Handler handler) {
	  this.dialog = dialog;
	  this.handler = handler;
  }

  final GiftDialog dialog;
  final Handler handler;

  public void run()
  {
    Message message = new Message();
    //msg 获取支持的礼包列表
    message.obj = ApiClient.getInstance(this.dialog.activity).getServiceInfo();
    this.handler.sendMessage(message);
  }
}
