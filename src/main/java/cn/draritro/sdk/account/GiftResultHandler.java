/*
 * Shows the outcome that GiftRedeemTask sends: what 0 passes obj to showCard, and any other what
 * shows obj as a message.
 */
package cn.draritro.sdk.account;

import android.os.Handler;
import android.os.Message;

class GiftResultHandler extends Handler
{
  GiftResultHandler(GiftDialog dialog) {
	  this.dialog = dialog;
  }
  final GiftDialog dialog;

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    String text = (String)msg.obj;
    if(msg.what==0){
    	DialogUtil.showCard(this.dialog.activity,text);
    } else {
    	DialogUtil.showMessage(this.dialog.activity,text, false);
    }
  }
}
