package cn.draritro.sdk.account;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the redeem result: what == 0 means success and obj holds the card text; any other value
 * holds the error message.
 */
class GiftResultHandler extends Handler
{
  GiftResultHandler(GiftDialog dialog) {
	  this.dialog = dialog;
  }
  final GiftDialog dialog;

  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // obj is set as a String by GiftRedeemTask.
    String str = (String)paramMessage.obj;
    if(paramMessage.what==0){
    	DialogUtil.showCard(this.dialog.activity,str);
    } else {
    	DialogUtil.showMessage(this.dialog.activity,str, false);
    }
  }
}
