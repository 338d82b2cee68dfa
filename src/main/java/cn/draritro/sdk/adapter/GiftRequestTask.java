/*
 * Runs one gift receive off the caller's thread: it calls ApiClient.receiveGift with the gift id
 * and 1, then sends the raw response to the result handler as a Message's obj.
 */
package cn.draritro.sdk.adapter;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.GiftEntry;

class GiftRequestTask implements Runnable
{
    final GiftListAdapter adapter;
    
    final GiftEntry gift;
    
    final Handler resultHandler;
    
    GiftRequestTask(GiftListAdapter adapter, GiftEntry gift, Handler resultHandler)
    {
        this.adapter = adapter;
        this.gift = gift;
        this.resultHandler = resultHandler;
    }
    
    public void run()
    {
        Message msg = new Message();
        msg.obj = ApiClient.getInstance(adapter.activity).receiveGift(gift.id, 1);
        resultHandler.sendMessage(msg);
    }
    
}
