package cn.draritro.sdk.account;

import android.os.Message;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.GiftItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs off the UI thread and posts the redeem result to the dialog's handler.
 */
class GiftRedeemTask implements Runnable
{
  GiftRedeemTask(GiftItemClickListener itemListener, GiftItem gift) {
	  this.itemListener = itemListener;
	  this.gift = gift;
  }

  final GiftItemClickListener itemListener;
  final GiftItem gift;
  public void run()
  {
	//使用礼包
    String result = ApiClient.getInstance(this.itemListener.dialog.activity).receiveGift(this.gift.id, 0);
    // The dialog closes again here. The result is still shown, because the handler only uses the
    // activity.
    this.itemListener.dialog.cancel();
    //处理信息
    Message message = new Message();
    try
    {
      // A failed request (null) is handled as a reply that is not JSON.
      JSONObject json = new JSONObject(result == null ? "" : result);
      String msg;
      // The server's error code is passed on as Message.what, so 0 means success.
      int error = json.getInt("error");
      if (error == 0)
        msg = json.getString("card");
      else
        msg = json.getString("msg");
      
      message.what = error;
      message.obj = msg;
      this.itemListener.dialog.handler.sendMessage(message);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      // On a JSON error the failure is shown as an error message.
      message.what = 1;
      message.obj = "领取失败";
      this.itemListener.dialog.handler.sendMessage(message);
    }
  }
}
