package testsupport;

import java.util.ArrayList;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

/** The game's CommonSdkCallBack in the channel tests: keeps each answer as "call state" (login and relogin with their json). */
public class Recorder extends ArrayList<String> implements CommonSdkCallBack {
	public void initOnFinish(String json, int state) { add("init " + state); }
	/**
	 * Login and relogin also keep the json, so a test can check the account. The other calls keep
	 * only the state.
	 */
	public void loginOnFinish(String json, int state) { add("login " + state + " " + json); }
	public void logoutOnFinish(String json, int state) { add("logout " + state); }
	/**
	 * The capital R stands as the callback interface names it.
	 */
	public void ReloginOnFinish(String json, int state) { add("relogin " + state + " " + json); }
	public void chargeOnFinish(String json, int state) { add("charge " + state); }
	public void exitViewOnFinish(String json, int state) { add("exit " + state); }
	public void getAdultOnFinish(String json, int state) { add("adult " + state); }
}
