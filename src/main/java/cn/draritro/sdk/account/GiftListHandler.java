/*
 * Shows the user's received gifts after GiftLoadTask has stored them in page.gifts and sent an
 * empty message. The first reply creates the GiftCodeListAdapter, and later replies pass the new
 * list to it. The loading view is hidden in every case.
 */
package cn.draritro.sdk.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.draritro.sdk.adapter.GiftCodeListAdapter;
import cn.draritro.sdk.util.ToastUtil;

class GiftListHandler extends Handler
{
  GiftListHandler(GiftPage page, Context context)
  {
	this.page = page;
	this.context = context;
  }

  final GiftPage page;
  final Context context;

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (this.page.adapter == null)
    {
      //data 无数据 显示信息
      if ((this.page.gifts == null) || (this.page.gifts.size() < 1))
      {
    	// Only the first load can end here; once an adapter exists, an empty list goes to setGifts
    	// instead.
    	ToastUtil.show(this.page.context, "亲，你还没有领取礼包哦~~");
        this.page.loadingView.setVisibility(View.GONE);
        return;
      }
      //data 有数据 适配显示
      this.page.adapter = new GiftCodeListAdapter(context, this.page.gifts);
      this.page.giftList.setAdapter(this.page.adapter);
    } else {
    	//adapter中设置数据显示 更新
      this.page.adapter.setGifts(this.page.gifts);
    }
    //等待 加载框关闭
    this.page.loadingView.setVisibility(View.GONE);
  }
}
