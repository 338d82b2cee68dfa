/*
 * Handles a gift's receive button: it asks the adapter to start the receive request, then stores a
 * true flag in default SharedPreferences keyed by "3k", the current user name and the gift id.
 */
package cn.draritro.sdk.adapter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.entry.GiftEntry;

class GiftClickListener implements android.view.View.OnClickListener
{
    final GiftListAdapter adapter;
    
    final GiftEntry gift;
    
    GiftClickListener(GiftListAdapter adapter, GiftEntry gift)
    {
        this.adapter = adapter;
        this.gift = gift;
    }
    
    @Override
    public void onClick(View view)
    {
        adapter.startGiftRequest(gift);
        // 写入到已领取信息
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(adapter.activity);
        // The flag is written as soon as the request is queued, before any server result arrives.
        sharedPreferences.edit().putBoolean("3k" + KkkService.currentUser.userName + gift.id, true).commit();
    }
}
