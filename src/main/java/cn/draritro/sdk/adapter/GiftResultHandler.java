/*
 * Turns a gift receive response into feedback. An empty result or unparsable JSON shows 领取失败, and
 * a response with a msg field shows that text as a toast. Any other JSON object shows a dialog
 * saying the gift was received and can be found among received gifts.
 */
package cn.draritro.sdk.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.sdk.account.DialogUtil;
import cn.draritro.sdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class GiftResultHandler extends Handler
{
    final GiftListAdapter adapter;
    
    GiftResultHandler(GiftListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        String result = (String)msg.obj;
        if (TextUtils.isEmpty(result))
        {
            ToastUtil.show(adapter.activity, "领取失败");
            return;
        }
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            // The msg field is shown as given whatever it says; only its absence is treated as
            // success.
            if (jsonObject.has("msg"))
            {
                ToastUtil.show(adapter.activity, jsonObject.getString("msg"));
            }
            else
            {
                DialogUtil.showMessage(adapter.activity, "领取成功！请到已领取礼包查看。", false);
            }
            
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            ToastUtil.show(adapter.activity, "领取失败");
        }
    }
}
