/*
 * Receives MSDK login notifications for the Tencent adapter. On success it fills the shared static
 * userInfo and loginPlatform, then reports the uid together with the MTA mid. Failure flags map to
 * login codes through finishLogin: 1001 and 2002 give 2, 1002 and 2004 give -1, the client-check
 * flags show a toast and give -2, and any other flag gives -1. Relation and wakeup notifications
 * are only logged.
 */
package cn.draritro.commonsdk.platform;

import static cn.draritro.commonsdk.platform.TencentSdkAdapter.currentActivity;
import static cn.draritro.commonsdk.platform.TencentSdkAdapter.loginPlatform;
import static cn.draritro.commonsdk.platform.TencentSdkAdapter.userInfo;

import android.widget.Toast;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.util.Iterator;

class TencentLoginObserver implements WGPlatformObserver {
	final TencentSdkAdapter owner;

	TencentLoginObserver(TencentSdkAdapter adapter) {
		super();
		this.owner = adapter;
	}

	public void OnLoginNotify(LoginRet ret) {
		Logger.log("called");
		Logger.log("ret.flag" + ret.flag);
		switch (ret.flag) {
		// Flag -2 is ignored, so no login result is reported for it.
		case -2:
			break;
		// Flag 2005 takes the same success path as 0.
		case 2005:
		case 0:// 登陆成功
			// Stored statically, because pay and UnipayCallback later use it to choose session
			// fields and login_type.
			loginPlatform = WGPlatform.WGGetLoginRecord(ret);
			if (loginPlatform == WeGame.QQPLATID) {
				userInfo.accessToken = ret.getAccessToken();
				// For QQ, the pay token is the token of type 2.
				userInfo.payToken = ret.getTokenByType(2);
			} else {
				// For other platforms, a type-3 token supplies both tokens. Without one, the
				// earlier values of userInfo stay.
				for (Iterator iterator = ret.token.iterator(); iterator.hasNext();) {
					TokenRet token = null;
					if (iterator.hasNext()) {
						token = (TokenRet) iterator.next();
						if (token.type == 3) {
							userInfo.accessToken = token.value;
							userInfo.payToken = userInfo.accessToken;
						}
					}
				}
			}
			// userInfo is created in init, so this path relies on init having found its
			// configuration. uid and openid hold the same open_id.
			userInfo.uid = ret.open_id;
			userInfo.pf = ret.pf;
			userInfo.pkey = ret.pf_key;
			userInfo.openid = ret.open_id;
			CallbackDispatcher.notifyLoginSuccessWithMid(currentActivity, userInfo.uid, StatConfig.getMid(currentActivity), "", "chmsdk", owner.callBack);
			// Opens the "userlogin" custom event that destroy later ends.
			StatService.trackCustomBeginEvent(currentActivity, "userlogin", new String[] { userInfo.uid });
			break;
		case 1001: // 用户取消
		case 2002:
			this.owner.finishLogin(2);
			break;
		case 1002: // 登陆失败
		case 2004:
			Logger.log(ret.desc);
			this.owner.finishLogin(-1);
			break;
		case 1004:
		case 1005:
		case 2000:
		case 2001:
			Toast.makeText(currentActivity, "没有安装客户端或者版本太低,请先下载客户端", Toast.LENGTH_SHORT).show();
			this.owner.finishLogin(-2);
			break;
		default:
			this.owner.finishLogin(-1);
			break;
		}
	}

	@Override
	public void OnRelationNotify(RelationRet ret) {
		Logger.log("OnRelationNotify" + ret.desc);

	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		Logger.log("OnWakeupNotify called");
	}

}
