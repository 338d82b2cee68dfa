/*
 * Runs a simulated in-app purchase flow and reports every outcome through payResult, which
 * forwards a numeric code and message to IAPWrapper.onPayResult. payForProduct stores the product
 * table in static state, checks the network, and then either shows a login dialog or goes straight
 * to getOrderId. getOrderId computes the total price and asks the SDK server for an order id. On
 * success, addPayment shows a confirm dialog whose buy button calls pay, and PayListener turns the
 * payment server's reply into the final result. All state is static and is written by the
 * constructor and callbacks, so an instance must exist before any static helper runs.
 */
package com.peltetra.framework;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.peltetra.Util.SdkApi;
import com.peltetra.Util.SdkHttpListener;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPDebug2 implements InterfaceIAP {
	protected static String TAG = "IAPDebug2";

	/**
	 * Set only by the constructor; every dialog, resource lookup and HTTP call uses it, so static
	 * helpers throw NullPointerException if called before an instance exists.
	 */
	static Context mContext = null;
	/**
	 * Inner task and listener classes need an enclosing instance, so static code creates them
	 * through this reference (for example mAdapter.new PayListener()).
	 */
	private static IAPDebug2 mAdapter = null;

	private static String mUApiKey = "";
	private static String mUApiSecret = "";
	
	private static String mServerUrl = "";
	/**
	 * Holds the last order id the server returned; it stays empty until a getOrderId request
	 * succeeds, and getOrderId() returns it.
	 */
	static String mOrderId = "";
	/**
	 * The product table from the most recent payForProduct call; the login callbacks read it later
	 * to resume with the same order after the user signs in.
	 */
	private static Hashtable mGoodsInfo = null;

	/**
	 * Returned by getSDKServerName and used as the key for looking up the order URL through
	 * Wrapper.getSDKParm_r_order_url.
	 */
	private static final String SDK_SERVER_NAME = "rsdkdebug2";// 有关配置SDK服务器地址和服务器扩展数据的,勿动
	private static final String SIMSDK_PAY_URL = "http://sim.simserver.example/api/pay/exec";
	private static final String SIMSDK_LOGIN_URL = "http://sim.simserver.example/account/login";
	private static final String SIMSDK_LOGOUT_URL = "http://sim.simserver.example/account/logout";

	/**
	 * One-time guard: once set, later configuration runnables skip reading developer info.
	 */
	private static boolean isInited = false;
	/**
	 * Only LogD checks this flag; LogE logs regardless of it.
	 */
	private static boolean isDebug = true;

	private static String userIDPrefix = "";
	private static String userType = "";

	private static String r_sdkserver_name = "rsdkdebug2";
	private static String r_token = "";
	private static String r_refresh_token = "";
	private static String r_pid = "";
	private static String r_nickname = "";
	private static String r_userType = "1";
	private static String r_customData = "";
	private static String r_login_time = "";
	private static String r_sign = "";
	private static String r_platform_sdk_data = "";
	private static String r_ext1 = "";
	private static String r_ext2 = "";
	private static String r_ext3 = "";


	public IAPDebug2(Context context) {
		mContext = context;
		mAdapter = this;

		configDeveloperInfo(Wrapper.getDeveloperInfo());
	}

	protected static void LogD(String msg) {
		if (isDebug) {
			Log.d(TAG, msg);
		}
	}

	/**
	 * Writes to the Android log and also prints the stack trace to standard error.
	 */
	protected static void LogE(String msg, Exception e) {
		Log.e(TAG, msg, e);
		e.printStackTrace();
	}

	/**
	 * Posted to the main thread because AddPaymentTask builds and shows an AlertDialog.
	 */
	static void addPayment(String orderId, float money) {
		PluginWrapper.runOnMainThread(mAdapter.new AddPaymentTask(orderId,
				money));
	}

	/**
	 * The posted runnable reads Wrapper.getDeveloperInfo() on the main thread. On the first run it
	 * takes oauthLoginServer and reports code 1 only when both oauthLoginServer and private_key
	 * are absent.
	 */
	private void configDeveloperInfo(
			Hashtable<String, String> cpInfo) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (isInited == false) {
					isInited = true;
					mServerUrl = Wrapper.getDeveloperInfo().get("oauthLoginServer");
					if (mServerUrl == null
							&& Wrapper.getDeveloperInfo().get("private_key") == null) {
						payResult(1, "fail to  call init of AgentManager");
					}
				}
			}
		});
	}

	/**
	 * All nine product, role and server keys are required. If any is missing the method reports
	 * code 4 and sends no request, while EXT is optional and defaults to an empty string.
	 */
	private static void getOrderId(Hashtable info) {
		String product_id = (String) info.get("Product_Id");
		String product_price = (String) info.get("Product_Price");
		String product_name = (String) info.get("Product_Name");
		String product_count = (String) info.get("Product_Count");
		String role_id = (String) info.get("Role_Id");
		String role_name = (String) info.get("Role_Name");
		String server_id = (String) info.get("Server_Id");
		String product_type = (String) info.get("Product_Type");
		String coin_num = (String) info.get("Coin_Num");

		if (product_id == null || product_price == null
				|| product_name == null || product_count == null
				|| role_id == null || role_name == null || server_id == null
				|| product_type == null || coin_num == null) {
			payResult(4, "something is null");
			return;
		}

		String EXT = (String) info.get("EXT");
		if (EXT == null) {
			EXT = "";
		}

		// This parsing sits outside any try, so a non-numeric count or price throws
		// NumberFormatException to the caller instead of producing a payResult.
		int count = Integer.parseInt(product_count);

        // For example, a price of "6.0" with a count of "3" gives 18.0, which goes into the
        // request as "18.0" and to addPayment as the amount.
        final   float total_money = (Float.parseFloat(product_price) * count);


		// The request carries the session id from UserDebug, so it depends on a prior login having
		// stored one; the argument order must match what formatPayRequestData expects.
		Hashtable<String, String> accountParams = IAPWrapper
				.formatPayRequestData(
						new StringBuilder(String.valueOf(total_money))
								.toString(), role_id, server_id,UserDebug.getSimSessionId(), product_id,
						product_name,new StringBuilder(String.valueOf(coin_num))
						.toString(), product_type,product_count,EXT);
		accountParams.put("r_order_url",
				Wrapper.getSDKParm_r_order_url(getSDKServerName()));

		IAPWrapper.getPayOrderId(mContext, accountParams,
				new SdkHttpListener() {

					@Override
					public void onResponse(String data) {
						try {

							// The IPayCallback given here does nothing. Success is judged only by
							// whether a result object comes back, and a null result or any
							// exception both report code 1.
							GetOrderIdCallbackDataInfo result = IAPWrapper
									.handlerGetOrderIdDataFromServer(data,
											new IPayCallback() {

												@Override
												public void onSuccessed(int code,
														String msg) {
												}

												@Override
												public void onFailed(int reason,
                                                        String msg) {
												}
											});
							if (result != null) {
								// Stored before the dialog is shown, so getOrderId() already
								// returns the new id while the user is deciding.
								mOrderId = result.orderId;
								addPayment(result.orderId,total_money);
							} else {
								payResult(1,
										"getPayOrderId response error");
								return;
							}
						} catch (Exception e) {
							payResult(1,
									"getPayOrderId response error");
						}
					}

					@Override
					public void onError() {
						payResult(1, "getPayOrderId->onError");
					}
				});
	}


	/**
	 * Looks the name up in the app's own package; Android returns 0 when no such resource exists.
	 */
	public static int getResourceId(String name, String type) {
		return mContext.getResources().getIdentifier(name, type,
				mContext.getPackageName());
	}

	public static String getSDKServerName() {
		return SDK_SERVER_NAME;
	}

	/**
	 * Returns false when there is no active network or when the lookup throws, and logs the
	 * outcome when debug logging is on.
	 */
	private boolean networkReachable() {
		boolean bRet = false;
		try {
			ConnectivityManager conn = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conn.getActiveNetworkInfo();
			if (netInfo != null)
				bRet = netInfo.isAvailable();
			else
				bRet = false;
		} catch (Exception e) {
			LogE("Fail to check network status", e);
		}
		LogD("NetWork reachable : " + bRet);
		return bRet;
	}

	/**
	 * Sends the order id, amount and simulated user and session ids to the simulated pay URL. The
	 * reply is handled by a PayListener bound to mAdapter, so it reaches payResult.
	 */
	private static void pay(String orderId, float total_amount) {

		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("user_id", UserDebug.getSimUserId());
		params.put("session_id", UserDebug.getSimSessionId());
		params.put("cp_order_id", orderId);
		params.put("callback", "http://pay.paynotify.example/v5/SimsdkPayNotice/SimsdkPayNotice/");
		params.put("amount", String.valueOf(total_amount));
		params.put("server_url", SIMSDK_PAY_URL);

		SdkApi.requestServer(mContext, params, mAdapter.new PayListener());

	}

	private void payLogin() {
		showLoginDialog();
	};


	/**
	 * Notifies the wrapper before logging, so the log line appears only after listeners have run.
	 */
	static void payResult(int code, String msg) {
		IAPWrapper.onPayResult(mAdapter, code, msg);
		LogD("payResult : " + code + " msg : " + msg);
	}



	/**
	 * Title and message are resource names, not text; each is resolved to a string id at show time
	 * on the main thread.
	 */
	public static void showDialog(final String title, final String message) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
            public final void run() {
                new AlertDialog.Builder(mContext)
                        .setTitle(getResourceId(title,"string"))
                        .setMessage(getResourceId(message,"string"))
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                    }
                                }).create().show();
            }
		});
	}




	/**
	 * Packs the credentials with the simulated login URL. UserLoginListener then reports to the
	 * callback, which hears either onSuccessed(2, ext) or onFailed(5, "").
	 */
	private void userLogin(
			String username,
			String pwd,
			ILoginCallback callback) {

		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("username", username);
		params.put("password", pwd);
		params.put("server_url", SIMSDK_LOGIN_URL);

		SdkApi.requestServer(mContext, params, new UserLoginListener(callback));
	}



	@Override
	public String getOrderId() {
		return mOrderId;
	}

	@Override
	public String getPluginId() {
		return "iapdebug2";
	}

	@Override
	public String getPluginVersion() {
		return "2.0.3";
	}

	@Override
	public String getSDKVersion() {
		return "2.0.3";
	}

	/**
	 * Reads the login flag kept statically by UserDebug, which the login dialog callbacks set.
	 */
	public boolean isLogined() {
		return UserDebug.getLoginState();
	}

	@Override
	public void payForProduct(Hashtable info) {
		LogD("payForProduct invoked " + info.toString());
		// Saved before posting so the runnable, and any later login callback, see this table.
		mGoodsInfo = info;
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Checked in order: network first (code 3), then a null table (code 1), and only
				// then login state. This means no dialog or request starts while offline.
				if (networkReachable() == false) {
					payResult(3, "Network error!");
				}else if (mGoodsInfo == null){
					payResult(1, "info is null");
				}else {
						if (!isLogined()) {
							payLogin();// 通过SDK自带界面进行获取orderid
						} else {
							getOrderId(mGoodsInfo);// 通过SDK服务器获取orderid
						}
					}
			}
		});

	}

	@Override
	public void setDebugMode(boolean debug) {
		isDebug  = debug;
		LogD("setdebug:" + debug);
	}

	private class PayForProductTask implements Runnable {

		@Override
		public void run() {
		}
	}

	/**
	 * Must run on the main thread because it builds a dialog; payForProduct calls it from inside
	 * its posted runnable.
	 */
	public void showLoginDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(UserDebug.getResourceId(
				"plugin_login_title", "string"));
		LayoutInflater inflater = LayoutInflater.from(mContext);

		final View view = inflater.inflate(
				UserDebug.getResourceId("plugin_login", "layout"), null);
		builder.setView(view);

        class LoginClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                case DialogInterface.BUTTON_POSITIVE: {
                    EditText userIdEditText = (EditText) view
                            .findViewById(UserDebug.getResourceId(
                                    "rsdk_txt_username", "id"));
                    EditText pwdEditText = (EditText) view
                            .findViewById(UserDebug.getResourceId(
                                    "rsdk_txt_password", "id"));

                    // Empty fields end the purchase with code 1 and send no login request.
                    if (userIdEditText.getText().toString().isEmpty()
                            || pwdEditText.getText().toString().isEmpty()) {
                        payResult(1, "username or password is empty");
                    } else {
                        // Login goes through a separate UserDebug instance. On success the flag is
                        // set and the saved mGoodsInfo is passed to getOrderId, so the purchase
                        // continues without a new payForProduct call.
                        UserDebug userDebug = new UserDebug(
                                mContext);
                        class LoginCallbackImpl implements ILoginCallback {

                            @Override
                            public void onSuccessed(int code, String msg) {
                                UserDebug.setLoginState(true);
                                getOrderId(mGoodsInfo);
                            }

                            @Override
                            public void onFailed(int code,
                                    String msg) {
                                UserDebug.setLoginState(false);
                                payResult(1, msg);
                            }
                        }
                        userDebug.userLogin(userIdEditText
                                .getText().toString(), pwdEditText
                                .getText().toString(),
                                new LoginCallbackImpl());
                    }
                    break;
                }
                // Cancel clears the login flag and reports code 2 with an empty message.
                case DialogInterface.BUTTON_NEGATIVE: {
                    UserDebug.setLoginState(false);
                    payResult(2, "");
                    break;
                }
                }
            }
        }
        LoginClickListener loginListener = new LoginClickListener();
		builder.setPositiveButton(
				UserDebug.getResourceId("plugin_login",
						"string"), loginListener);
		builder.setNegativeButton(
				UserDebug.getResourceId("plugin_cancel",
						"string"), loginListener).create();
        // Not cancelable, so the back key cannot close the dialog; one of the two buttons must be
        // pressed, and each reports or continues the flow.
        builder.setCancelable(false);
        builder.show();
	}

	/**
	 * Success requires an errMsg field equal to "success". A missing field makes getString throw,
	 * which reports code 1, and a transport error reports code 3.
	 */
	private class PayListener implements SdkHttpListener {

		@Override
		public final void onResponse(String result) {
			
			Log.d("onResponse", result);
			try {
				JSONObject data = new JSONObject(result);
				String errMsg = data.getString("errMsg");
				if (errMsg != null && errMsg.equals("success")) {
					 payResult(0, "");
				} else {
					 payResult(1, "");
				}
			} catch (JSONException e) {
				payResult(1, "");
			}
		}

		@Override
		public final void onError() {
			payResult(3, "");
		}
	}

	/**
	 * Carries the order id and amount from the order response to the confirm dialog, so pay gets
	 * the same values the server issued.
	 */
	private class AddPaymentTask implements Runnable {
		final float money;
		final String orderId;

		AddPaymentTask(String orderId, float money) {
			this.orderId = orderId;
			this.money = money;
		}

		@Override
		public final void run() {
			try {
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            	// Title and message are passed as resource ids; an unknown name resolves to 0.
            	alertDialog.setTitle(mContext.getResources().getIdentifier("plugin_pay", "string", mContext.getPackageName()));
            	alertDialog.setMessage(mContext.getResources().getIdentifier("plugin_pay_content", "string", mContext.getPackageName()));
            	
            	class AddPaymentClickListener implements DialogInterface.OnClickListener {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						// Only the buy button sends the payment; the cancel button ends the flow
						// with code 2.
						case DialogInterface.BUTTON_POSITIVE://确认购买
							pay(orderId, money);
							break;
						case DialogInterface.BUTTON_NEGATIVE://取消
							payResult(2, "the pay has been canceled");
							break;
						default:
							break;
						}
					}
				}
				AddPaymentClickListener paymentListener = new AddPaymentClickListener();				
            	int buy = mContext.getResources().getIdentifier("plugin_pay", "string", mContext.getPackageName());
            	alertDialog.setPositiveButton(buy , paymentListener);
            	int cancel = mContext.getResources().getIdentifier("plugin_cancel", "string", mContext.getPackageName());
            	alertDialog.setNegativeButton(cancel , paymentListener).create();

				alertDialog.show();

			} catch (Exception e) {
				LogE("Error during payment", e);
				payResult(1, "Pay failed");
			}
		}
	}

	/**
	 * Expects a status of "ok" and then an order_id inside a data object. It stores the id and
	 * continues to addPayment with the integer amount given at construction, and any other reply
	 * or parse error reports code 1 with a null message.
	 */
	private class GetOrderIdListener implements SdkHttpListener {
		final int money;

		GetOrderIdListener(int money) {
			this.money = money;
		}

		@Override
		public final void onResponse(String data) {
			LogD(data);

			try {
				JSONObject responseObj = new JSONObject(data);
				String status = responseObj.getString("status");

				if (status != null && status.equals("ok")) {
					JSONObject info = responseObj.getJSONObject("data");
					mOrderId = info.getString("order_id");

					addPayment(mOrderId, money);
				} else {
					payResult(1, null);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				payResult(1, null);
			}
		}

		@Override
		public final void onError() {
			// A transport error reports code 3 with a null message.
			payResult(3, null);
		}
	}

	/**
	 * Delays the developer-info check by 1000 ms through a Handler, which needs a thread with a
	 * Looper; nothing is scheduled once isInited is set.
	 */
	private class ConfigDeveloperInfoTask implements Runnable {

		@Override
		public void run() {
			if (isInited == false) {
				// read the developer info after a one second delay
				new Handler().postDelayed(
						new ConfigDeveloperInfoCheck(), 1000);
			}
		}
	}

	/**
	 * Reads server_url, uapi_key and uapi_secret into the static fields later used by
	 * UserLoginListener. It reports code 6 only when all three and private_key are absent, and
	 * code 5 otherwise.
	 */
	private class ConfigDeveloperInfoCheck implements Runnable {
		@Override
		public void run() {
			isInited = true;
			mServerUrl = Wrapper.getDeveloperInfo().get("server_url");
			mUApiKey = Wrapper.getDeveloperInfo().get("uapi_key");
			mUApiSecret = Wrapper.getDeveloperInfo().get("uapi_secret");
			if (mServerUrl == null && mUApiKey == null
					&& mUApiSecret == null
					&& Wrapper.getDeveloperInfo().get("private_key") == null) {
				payResult(6, "fail to  call init of AgentManager");
			} else
				payResult(5, null);
		}
	}

	/**
	 * Keeps the inflated login view so the click handler can read the two text fields. Unlike the
	 * listener in showLoginDialog, it logs in through this class's own userLogin.
	 */
	private class PayLoginClickListener implements DialogInterface.OnClickListener {
		View view;

		PayLoginClickListener(View view) {
			this.view = view;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE: {

				EditText userIdEditText = (EditText) view
						.findViewById(UserDebug.getResourceId("rsdk_txt_username", "id"));
				EditText pwdEditText = (EditText) view
						.findViewById(UserDebug.getResourceId("rsdk_txt_password", "id"));

				if (userIdEditText.getText().toString().isEmpty()
						|| pwdEditText.getText().toString().isEmpty()) {
					payResult(1, "username or password is empty");
				} else {
					class PayLoginCallback implements ILoginCallback {
						@Override
						public void onSuccessed(int code, String msg) {
							UserDebug.setLoginState(true);
							getOrderId(mGoodsInfo);
						}

						@Override
						public void onFailed(int code, String msg) {
							UserDebug.setLoginState(false);
							payResult(1, msg);
						}
					}
					userLogin(userIdEditText.getText().toString(),
							pwdEditText.getText().toString(),
							new PayLoginCallback());
				}
				break;
			}

			case DialogInterface.BUTTON_NEGATIVE: {
				UserDebug.setLoginState(false);
				payResult(2, "");
				break;
			}
			}

		}
	}
	/**
	 * Login takes two requests. The first must return errMsg "success" with user_id and
	 * session_id, which are stored in UserDebug. The second sends those ids with the channel and
	 * UAPI credentials to UserWrapper.getAccessToken. Every failure at either step reports
	 * onFailed(5, "").
	 */
	private class UserLoginListener implements SdkHttpListener {

		final ILoginCallback callback;

		public UserLoginListener(
				ILoginCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onResponse(String data) {

			try {
				JSONObject resp = new JSONObject(data);
				String errMsg = resp.getString("errMsg");
				if (errMsg != null && errMsg.equals("success")) {

					final JSONObject userObj = resp.getJSONObject("data");

					Log.d("data", userObj.toString());
					UserDebug.setSimUserInfo(
							userObj.getString("user_id"),
							userObj.getString("session_id"));

					Hashtable<String, String> params = new Hashtable<String, String>();
					params.put("channel", "simsdk");
					// These values come from the fields filled by the developer-info check, so
					// they are empty until that check has run.
					params.put("server_url", mServerUrl);
					params.put("session_id", UserDebug.getSimSessionId());
					params.put("user_id", UserDebug.getSimUserId());
					params.put("uapi_key", mUApiKey);
					params.put("uapi_secret", mUApiSecret);

					class SimLoginListener implements
							SdkHttpListener {

						@Override
						public void onResponse(String result) {
							Log.d("onResponse", result);
							try {
								JSONObject data = new JSONObject(result);
								String status = data.getString("status");
								if (status != null
										&& status.equals("ok")) {

									// The ext value is optional in the reply and is passed to the
									// callback as the success message, with code 2.
									String ext = data.optString("ext");
									if (ext == null) {
										ext = "";
									}

									callback.onSuccessed(
											2, ext);
								} else {
									callback.onFailed(
											5,"");
								}
							} catch (JSONException e) {
								 callback.onFailed(
									 5, "");
							}
						}

						@Override
						public void onError() {
							 callback.onFailed(
										5,"");
						}
					}

					UserWrapper.getAccessToken(mContext,
							params, new SimLoginListener());
				} else {
					callback.onFailed( 
							5,"");
				}
			} catch (JSONException e) {
				callback.onFailed(
						5,"");
			}
		}

		@Override
		public void onError() {
			 callback.onFailed( 
						5,"");
		}
	}

}
