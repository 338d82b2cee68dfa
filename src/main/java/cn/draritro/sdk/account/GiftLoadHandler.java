package cn.draritro.sdk.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * Handles the gift-list fetch. An empty or null response shows a retry button; anything else is
 * parsed.
 */
class GiftLoadHandler extends Handler
{
  GiftLoadHandler(GiftDialog dialog) {
	  this.dialog = dialog;
  }
  final GiftDialog dialog;

  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    String str = (String)paramMessage.obj;
    if (TextUtils.isEmpty(str))
    {
      //未成功 设置监听 点击再试
      this.dialog.loadingView.showRetry(new RetryClickListener(this));
      return;
    }
    this.dialog.showGifts(str);
  }
}
