/*
 * Callback interface that receives a login result along with uid, time, sign and message strings.
 */
package cn.draritro.sdk.api;

/**
 * 登录结果：state 0 成功，1 失败
 */
public interface LoginCallBack {
	void callback(int state, String uid, String time, String sign, String message);
}
