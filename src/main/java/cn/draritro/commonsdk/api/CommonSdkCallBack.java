/*
 * Receives each SDK step's result as a text and a state code; for example, a confirmed fallback
 * exit sends 0.
 */
package cn.draritro.commonsdk.api;

public interface CommonSdkCallBack {

	void initOnFinish(String json, int state);

	void loginOnFinish(String json, int state);

	void logoutOnFinish(String json, int state);

	void ReloginOnFinish(String json, int state);

	void chargeOnFinish(String json, int state);

	void exitViewOnFinish(String json, int state);

	void getAdultOnFinish(String json, int state);
}
