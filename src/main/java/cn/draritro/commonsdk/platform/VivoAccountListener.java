/*
 * Receives Vivo account events for VivoSdk. A cancelled login reports 2. A login stores the user
 * id on the sdk, reports success with the static VivoSdk.activity, then creates a
 * PaymentActionDetailsInit with the app id. Account removal is ignored.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.bbk.payment.PaymentActionDetailsInit;
import com.vivo.account.base.accounts.OnVivoAccountChangedListener;

class VivoAccountListener implements OnVivoAccountChangedListener {

	final VivoSdk sdk;

	VivoAccountListener(VivoSdk vivoSdk) {
		this.sdk = vivoSdk;
	}

	@Override
	public void onAccountLoginCancled() {
		sdk.notifyResult(2);
	}

	@Override
	public void onAccountRemove(boolean isRemoved) {

	}

	@Override
	public void onAccountLogin(String userName, String userId,
			String token) {

		sdk.uid = userId;
		CallbackDispatcher.notifyLoginSuccess(VivoSdk.activity, userId, userName, "vivo",
				sdk.callBack);
		new PaymentActionDetailsInit(
				VivoSdk.activity, "" + PhoneInfoUtil.getAppIdSting(VivoSdk.activity));
	}

}
