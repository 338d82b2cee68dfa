/*
 * Receives KuGou platform events and turns them into adapter state and game callbacks. Event 1
 * carries the logged-in user: it stores that user and its user name on the adapter, shows the
 * welcome dialog and tool bar, and reports login success. Events 2, 3 and 6 report login failure,
 * account switch and charge completion. The remaining events only log or show a toast.
 */
package cn.draritro.commonsdk.platform;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.draritro.commonsdk.util.CallbackDispatcher;

import com.kugou.game.sdk.api.common.OnPlatformEventListener;
import com.kugou.game.sdk.api.common.User;
import com.kugou.game.sdk.api.online.KGPlatform;

class KuGouEventListener implements OnPlatformEventListener {
	final KuGouAdapter owner;
	private Context context;

	public KuGouEventListener(final KuGouAdapter owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onEventOccur(int eventType, Bundle bundle) {
		String nickname;
		String message;
		switch (eventType) {
			case 1:
				// Must be set before showToolBar and the success callback, which read the user and
				// the nickname taken from it.
				owner.currentUser = (User) bundle.getSerializable("extra_user");
				KGPlatform.showWelcomeDialog(owner.activity);
				nickname = owner.currentUser.getNickName();
				KGPlatform.sendEnterGameStatics(nickname, 1);
				KGPlatform.notifyGameInfoChanged(nickname, 2);
				owner.showToolBar();
				// Assigns the static KuGouAdapter.userId, which createOrder and submitExtendData
				// check.
				owner.userId = owner.currentUser.getUserName();
				CallbackDispatcher.notifyLoginSuccess(owner.activity, owner.userId,
						nickname, "kugou", owner.callBack);
				break;
			case 2:
				message = bundle.getString("extra_error_message");
				System.out.println("用户登入失败：" + message);
				owner.notifyLoginFailed();
				break;
			case 6:
				owner.notifyChargeFinished();
				break;
			case 3:
				Log.d("demo", "切换账号成功");
				// A switch is reported with code 4, unlike the code 0 used by the Huawei receiver.
				owner.callBack.ReloginOnFinish("切换账号成功", 4);
				break;
			case 4:
				Log.d("demo", "即将重启游戏");
				break;
			case 5:
				Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
				break;
			case 7:
				if (KGPlatform.getCurrentUser() != null) {
					Toast.makeText(context, "退出sdk回到游戏", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "退出sdk回到游戏(还未登录)", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}
}
