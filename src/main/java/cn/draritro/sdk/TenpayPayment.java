/*
 * Starts a Tenpay payment for a PayOrder. startPay copies the token and bargainor ids from the
 * order and rejects a missing token, or one shorter than 32 characters, with a toast. It offers to
 * install the Tenpay service when it is missing. Otherwise it hands the two ids to the service
 * together with resultHandler and message code 100, and the outcome arrives later at
 * TenpayResultHandler.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import cn.draritro.sdk.entry.PayOrder;
import cn.draritro.sdk.util.LogUtil;

import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;
import java.util.Map;

class TenpayPayment {

	Activity activity;
	private PayOrder order;
	private String mTokenId;
	private String mBargainorId;
	/**
	 * Created with the object, so it binds to the looper of the constructing thread, where the
	 * payment result will be handled.
	 */
	protected Handler resultHandler = new TenpayResultHandler(this);
	  
	public TenpayPayment(Activity activity, PayOrder order) {
	    this.activity = activity;
	    this.order = order;
  	}

  	public void startPay() {
	    mTokenId = order.tokenId;
	    mBargainorId = order.bargainorId;
	
	    LogUtil.log("mTokenId-->" + mTokenId);
	    LogUtil.log("mBargainorId-->" + mBargainorId);
		boolean flag = false;
	    // For example, a 31-character token stops here with the toast before any service call.
	    if ((mTokenId == null) || (mTokenId.length() < 32)) {
	      Toast.makeText(activity, "订单号为空或位数不对，请检查输入的订单号！", Toast.LENGTH_SHORT).show();
	      return;
	    }
	    TenpayServiceHelper serviceHelper = new TenpayServiceHelper(activity);
	    serviceHelper.setLogEnabled(false);
	    // wxVersionCode must be a decimal integer string, or Integer.valueOf throws. When the
	    // service is missing, installing it is offered in place of paying.
	    if (!serviceHelper.isTenpayServiceInstalled(Integer.valueOf(order.wxVersionCode).intValue())) {
	      serviceHelper.installTenpayService(new TenpayCancelListener(this), "/sdcard/test");
	    } else {
	      Map map = new HashMap();
	      map.put("token_id", mTokenId);
	      map.put("bargainor_id", mBargainorId);
	      LogUtil.log("mHandler = " + resultHandler);
	      LogUtil.log("MSG_PAY_RESULT = " + 100);
	      // 100 must match the case in TenpayResultHandler, which treats any other what as a
	      // failure.
	      flag = serviceHelper.pay(map, resultHandler, 100);
	      LogUtil.log("flag = " + flag);
	    }
    }
}
