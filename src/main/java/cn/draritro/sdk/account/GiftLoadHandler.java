/*
 * Receives the GiftFetchTask reply: a null or empty string turns the loading view into a retry,
 * and any other string goes to showGifts.
 */
package cn.draritro.sdk.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class GiftLoadHandler extends Handler
{
  GiftLoadHandler(GiftDialog dialog) {
	  this.dialog = dialog;
  }
  final GiftDialog dialog;

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    String result = (String)msg.obj;
    if (TextUtils.isEmpty(result))
    {
      //未成功 设置监听 点击再试
      this.dialog.loadingView.showRetry(new RetryClickListener(this));
      return;
    }
    this.dialog.showGifts(result);
  }
}
