package cn.draritro.sdk.api;

/**
 * 退出对话框结果：code 0 退出游戏，2 继续游戏
 */
public interface ExitCallBack {
	/**
	 * code takes the values listed above.
	 */
	void onFinish(String message, int code);
}
