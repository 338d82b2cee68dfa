package cn.draritro.sdk.account;

import android.os.Handler;
import android.os.Message;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ApiClient;

/**
 * Background fetch of one page of gift data for the logged-in game. The result goes back as obj
 * with what = 0.
 */
class PageFetchTask implements Runnable
{
  PageFetchTask(GiftPage page, int currentPage, Handler handler) {
	  this.page = page;
	  this.tabIndex = currentPage;
	  this.handler = handler;
  }

  final GiftPage page;
  final int tabIndex;
  final Handler handler;

  public void run()
  {
    Message localMessage = new Message();
    //按页获取礼包数据
    localMessage.obj = ApiClient.getInstance(this.page.context).getGiftData(KkkService.getLoginInfo(this.page.context).libao, this.tabIndex);
    localMessage.what = 0;
    this.handler.sendMessage(localMessage);
  }
}
