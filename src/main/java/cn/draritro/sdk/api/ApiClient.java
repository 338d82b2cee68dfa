/*
 * Wraps every request the SDK makes to its HTTP backend. Most public methods fill a parameter map,
 * encrypt user or payment fields and the fromId|gameId pair with a key derived from a fresh random
 * seed, turn the map into a query string with buildUrl, and post it through postWithRetry.
 * readStream reads the response whole into a string, which is then returned raw or parsed into a
 * PayOrder or a gift list. Login and register also update the static KkkService.currentUser and
 * loggedIn state and queue the account to be saved on TaskExecutor. init should run first, because
 * it stores the fromId and gameId that most later requests encrypt or hash.
 */
package cn.draritro.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.entry.AccountItem;
import cn.draritro.sdk.entry.GiftEntry;
import cn.draritro.sdk.entry.LoginResult;
import cn.draritro.sdk.entry.PayInfo;
import cn.draritro.sdk.entry.PayOrder;
import cn.draritro.sdk.entry.UserInfo;
import cn.draritro.sdk.util.ClickLogUtil;
import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.DeviceInfo;
import cn.draritro.sdk.util.LogUtil;
import cn.draritro.sdk.util.Md5Util;
import cn.draritro.sdk.util.RandomUtil;
import cn.draritro.sdk.util.UserFileStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
	private static ApiClient instance;
	Context context;
	/**
	 * Set only by init. Read by every request that encrypts or hashes the fromId|gameId pair.
	 */
	private static String fromId;
	private static String gameId;

	private ApiClient(Context context) {
		this.context = context;
	}

	/**
	 * The first call creates the instance with its context. Later calls return that same instance
	 * and ignore the context they pass.
	 */
	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new ApiClient(context);
		}
		return instance;
	}

	/**
	 * 读取InputStream的数据到字符串
	 * 
	 * @param input
	 * @return 字符串
	 */
	private String readStream(InputStream input) {
		String result = null;
		BufferedReader reader = null;
		if (input != null) {
			StringBuilder sb = new StringBuilder();
			// readLine strips line terminators, so a multi-line body is joined with no separators:
			// "a\nb" becomes "ab".
			reader = new BufferedReader(new InputStreamReader(input));
			String tmpstr = null;
			try {
				while ((tmpstr = reader.readLine()) != null) {
					sb.append(tmpstr);
				}

				result = sb.toString();

			} catch (Exception e) {
				// 读取失败时返回 null
			} finally {
				// The reader and the underlying stream are both closed here. A stream returned by
				// postWithRetry is therefore fully consumed and released by this one call.
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}

		return result;

	}

	/**
	 * Adds sdk and version 2.2 to the caller's map, which is mutated. Every entry is then appended
	 * as key=value with a URL-encoded value, the first prefixed by "?" and the rest by "&". Entry
	 * order follows HashMap iteration, so it is unspecified. String.valueOf turns a null value
	 * into the text "null". For example, {a=1} yields url plus something like
	 * "?sdk=a&version=2.2&a=1".
	 */
	private String appendBaseParams(String url, HashMap params) {
		params.put("sdk", "a");
		params.put("version", "2.2");

		StringBuffer sb = null;

		if (params != null) {
			Set keys = params.keySet();
			for (Iterator keyIt = keys.iterator(); keyIt.hasNext();) {
				Object key = keyIt.next();
				Object value = params.get(key);
				if (sb == null) {
					sb = new StringBuffer();
					sb.append("?");
				} else {
					sb.append("&");
				}
				sb.append(key);
				sb.append("=");
				sb.append(URLEncoder.encode(String.valueOf(value)));

			}
			url += sb.toString();

		}

		return url;

	}

	/**
	 * 拼接服务接口地址
	 * 
	 * @param params
	 * @return
	 */
	private String buildUrl(HashMap params) {

		// version is put here, so any version the caller supplied is overwritten with 3.1. The
		// same holds for sdk.
		params.put("version", "3.1");
		params.put("sdk", "a");

		String url;

		StringBuffer sb = null;

		if (params != null) {
			Set keys = params.keySet();
			for (Iterator keyIt = keys.iterator(); keyIt.hasNext();) {
				Object key = keyIt.next();
				// Values are cast to String, so a non-String value in the map throws
				// ClassCastException.
				String value = (String) params.get(key);
				// A null or empty value is sent as an empty string ("key=") rather than being
				// dropped.
				if (TextUtils.isEmpty(value)) {
					value = "";
				}
				if (sb == null) {
					sb = new StringBuffer();
					sb.append("?");
				} else {
					sb.append("&");
				}
				sb.append(key);
				sb.append("=");

				sb.append(URLEncoder.encode(value));

			}
			// The map always holds at least version and sdk at this point, so the returned URL
			// always carries a query string.
			url = "http://api.acme.example/" + sb.toString();
		} else {
			url = "http://api.acme.example/";
		}

		return url;
	}

	/**
	 * 功能概述：分发用户信息
	 * 
	 * @param user
	 */
	private void dispatchUserInfo(UserInfo user) {

		// The save runs as a SaveUserTask on the shared TaskExecutor, not on the calling thread.
		TaskExecutor.getInstance().execute(new SaveUserTask(this, user));
	}

	/**
	 * State changes only when the response parses and its code is 0. A null body, a nonzero code
	 * or malformed JSON (which is caught and printed) leaves currentUser and loggedIn as they
	 * were.
	 */
	private void handleLoginResponse(final String respString, String userName,
			String password, boolean rememberPassword) {
		try {
			if (respString != null) {
				JSONObject resp = new JSONObject(respString);
				if (resp.getInt("code") == 0) {
					LoginResult login = LoginResult
							.parse(respString);

					UserInfo user = new UserInfo();
					user.extra = login.getExtra();
					user.accountId = login.getAccountId();
					user.uid = login.getUid();
					user.userName = login.getUserName();
					// When the password is not to be remembered, the stored UserInfo holds an
					// empty password. The saved account then keeps only the name and extra data.
					if (rememberPassword) {
						user.password = password;
					} else {
						user.password = "";
					}

					// These static fields are what later calls such as getGiftData, receiveGift
					// and appendUserParams check to decide whether a user is logged in.
					KkkService.currentUser = user;
					KkkService.loggedIn = true;
					dispatchUserInfo(user);

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private String joinFields(String uid, String from, String game,
			String deviceId, String timestamp) {
		// Joins the five fields with '#'. For example, uid "7", from "f", game "g", device "m" and
		// timestamp "123" give "7#f#g#m#123", whose MD5 becomes sendAction's k value.
		return uid + "#" + from + "#" + game
				+ "#" + deviceId + "#" + timestamp;
	}

	/**
	 * Also adds version 3.1 and sdk to the caller's map. Unlike buildUrl, values are appended
	 * without URL encoding. The first separator is "&" when the url already contains "?", so
	 * "page?x=1" becomes "page?x=1&u=…" and an existing query is extended.
	 */
	private String appendParams(String url, HashMap params) {
		params.put("version", "3.1");
		params.put("sdk", "a");

		StringBuffer sb = null;
		if (params != null) {
			Set keys = params.keySet();
			for (Iterator keyIt = keys.iterator(); keyIt.hasNext();) {
				Object key = keyIt.next();
				String value = (String) params.get(key);
				if (sb == null) {
					sb = new StringBuffer();
					if (url.contains("?")) {
						sb.append("&");
					} else {
						sb.append("?");
					}
				} else {
					sb.append("&");
				}
				sb.append(key);
				sb.append("=");
				sb.append(value);

			}
			url += sb.toString();

		}

		return url;

	}

	void saveUserInfo(UserInfo user) {
		// Nothing is written unless external storage is mounted.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {

			String filePath = Environment.getExternalStorageDirectory()
					+ File.separator + context.getPackageName() + File.separator
					+ "kkk_user_info.properties";
			AccountItem userEntity = new AccountItem(
					user.userName, user.password);
			// extra is copied so that a restored account keeps the data the login response
			// returned with it.
			userEntity.setExtra(user.extra);
			UserFileStore
					.getInstance(filePath).save(userEntity, context);
			
		
			
			// The same account entry is written to a second fixed path under the external storage
			// root.
			String oldPath = Environment.getExternalStorageDirectory()
					+ "/Android/data/acme/USER.DAT";
			UserFileStore.getInstance(oldPath).save(userEntity,context);

		}

	}

	/** 判断网络是否可用 */
	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// True while a network is connected or still connecting. No active network gives false.
		return info != null && info.isConnectedOrConnecting();
	}

	private PayOrder chargeCardSft(
			PayInfo pay, int type) {
		PayOrder order = null;
		// The key is derived from the MD5 of a new seed, and the seed is sent as s. Each call
		// therefore encrypts with a different key.
		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));
		String gameParam = CipherUtil.encrypt(pay.fromId + "|" + pay.gameId,
				key);
		// With no card amount given, the order amount is moved into cardAmount and amount is
		// zeroed. The caller's PayInfo is changed: amount 50 with cardAmount 0 becomes cardAmount
		// 50 and amount 0.
		if (pay.cardAmount == 0) {
			pay.cardAmount = pay.amount;
			pay.amount = 0;
		}
		// Card types are rewritten to short codes on the caller's PayInfo. Any type other than the
		// two listed becomes "UC".
		if (pay.cardType.equals("SZX")) {
			pay.cardType = "CM";
		} else if (pay.cardType.equals("TELECOM")) {
			pay.cardType = "CT";
		} else {
			pay.cardType = "UC";
		}
		// Both amounts are multiplied by 100 before being joined, so cardAmount 50 is sent as
		// 5000. The fields are '|'-separated in a fixed order, so the order must not change.
		String payParam = CipherUtil.encrypt(pay.account + "|" + pay.cardAmount
				* 100 + "|" + pay.serverId
				+ "|" + pay.roleId + "|" + pay.roleName + "|" + pay.productName
				+ "|" + pay.cardNo + "|" + pay.cardPassword
				+ "|" + pay.cardType + "|" + pay.amount
				* 100 + "|" + pay.extInfo + "|"
				+ pay.channel + "|" + pay.deviceId,
				key);

		HashMap params = new HashMap();
		params.put("p", payParam);
		params.put("k", gameParam);
		params.put("s", seed);
		params.put("ac", "shengfutong");
		params.put("ct", "pay");
		String url = buildUrl(params);

		LogUtil.log("chargeCardSFT url = " + url);
		InputStream is = postWithRetry(url, null);
		if (is != null) {
			final String jsonContent = readStream(is);
			order = PayOrder.parseOrder(jsonContent, type);

			LogUtil.log("chargeCardSFT result = " + jsonContent);
		}
		return order;

	}

	/**
	 * Posts url with an optional body and returns the response stream only when the status is 200.
	 * It returns null when the device is offline or no client could be made. The caller owns the
	 * stream and must read or close it; readStream does both.
	 */
	private InputStream postWithRetry(String url, String entity) {
		if (isNetworkAvailable(context)) {
			HttpClient client = createHttpClient(context);
			if (client != null) {

				HttpPost request = new HttpPost(url);
				request.setHeader("content-type", "text/html");
				if (entity != null) {
					try {
						// The body is encoded with the platform default charset, and the header
						// above declares text/html whatever the body holds.
						request.setEntity(new ByteArrayEntity(entity
								.getBytes()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				int tries = 0;
				// There are at most two attempts. A non-200 status, a protocol error or an I/O
				// error each count as a failed attempt.
				while (tries < 2) {
					try {
						HttpResponse response = client.execute(request);
						int status = response.getStatusLine().getStatusCode();
						LogUtil.log("status == " + status);
						if (status == 200) {

							return response.getEntity().getContent();

						}

					} catch (ClientProtocolException e) {
						LogUtil.log(e.getMessage());
					} catch (IOException e) {
						LogUtil.log(e.getMessage());
					}
					tries = tries + 1;
					try {
						// The 2-second pause also follows the final failed attempt. A total
						// failure therefore costs two timeouts plus about 4 seconds.
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
				}

			}
		}

		return null;
	}

	/**
	 * 获取分辨率参数
	 * 
	 * @return
	 */
	private String getResolution() {
		String result = null;
		int width = KkkService.config.screenWidth;
		int height = KkkService.config.screenHeight;
		// The larger side always comes first, so a 720 by 1280 portrait screen reports "1280x720".
		if (width < height) {
			result = height + "x" + width;
		} else {
			result = width + "x" + height;
		}

		return result;
	}

	public static String getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		String type = null;
		if (info == null) {
			type = null;
		} else {
			// The network's extra info is preferred. When it is empty, the type name is used
			// instead. With no active network the result is null, which createHttpClient treats as
			// offline.
			type = info.getExtraInfo();
			if (type == null || type.length() <= 0) {
				type = info.getTypeName();
			}
		}
		return type;
	}

	private static HttpClient createHttpClient(Context context) {

		// A null network type means there is no active network, so no client is built. This also
		// ensures isWapProxy below sees an active network.
		if (getNetworkType(context) == null) {
			return null;
		}

		HttpClient client = null;

		// On the listed APNs, requests are routed through the fixed proxy host on port 80. That
		// path also sets 30-second timeouts, a 100 KB socket buffer and redirect following. Other
		// networks get a plain client with only the 30-second connect and read timeouts.
		if (isWapProxy(context)) {
			HttpParams params = new BasicHttpParams();

			// 设置一些基本参数
			HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
			HttpConnectionParams.setSoTimeout(params, 30 * 1000);
			HttpConnectionParams.setSocketBufferSize(params, 100 * 1024);

			// Set redirecting parameters
			HttpClientParams.setRedirecting(params, true);

			// 设置你要访问的wap网络
			HttpHost proxy = new HttpHost("10.0.0.172", 80);
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

			client = new DefaultHttpClient(params);
		} else {
			// create and initialize HttpClient
			client = new DefaultHttpClient();

			HttpParams params = client.getParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			params.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			params.setParameter(HttpConnectionParams.SO_TIMEOUT, 30000);
		}

		return client;
	}

	private static boolean isWapProxy(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// The extra info is compared case-insensitively with three fixed APN names. A null value
		// means no proxy.
		String proxyHost = ni.getExtraInfo();
		return proxyHost != null ? "cmwap".equalsIgnoreCase(proxyHost)
				|| "3gwap".equalsIgnoreCase(proxyHost)
				|| "uniwap".equalsIgnoreCase(proxyHost) : false;
	}

	/**
	 * 充值
	 * 
	 * @param pay
	 * @return
	 */
	public PayOrder chargeCard(
			PayInfo pay, int type) {
		PayOrder order = null;
		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));
		// Amount is sent multiplied by 100, joined with the other order fields by '|' in fixed
		// order.
		String payParam = CipherUtil.encrypt(pay.account + "|" + pay.amount
				* 100 + "|" + pay.serverId
				+ "|" + pay.roleId + "|" + pay.roleName + "|" + pay.productName
				+ "|" + pay.extInfo + "|" + pay.channel
				+ "|" + pay.deviceId, key);
		String gameParam = CipherUtil.encrypt(pay.fromId + "|" + pay.gameId,
				key);

		HashMap params = new HashMap();
		String ac = null;
		// The type chooses ct: 2 and 3 each have their own value, 4 and 5 share one, and 6 sends
		// ct "pay" with an extra ac. Any other type leaves ct null, which buildUrl sends as an
		// empty value.
		if (type == 2) {
			ac = "alipay_n";
		} else if (type == 3) {
			ac = "tenpay";
		} else if (type == 4 || type == 5) {
			ac = "chinapay";
		} else if (type == 6) {
			ac = "pay";
			params.put("ac", "wechat");
		}

		params.put("ct", ac);
		params.put("p", payParam);
		params.put("k", gameParam);
		params.put("s", seed);
		params.put("pay_version", "2.0");
		String url = buildUrl(params);

		LogUtil.log("charge url = " + url);

		InputStream is = postWithRetry(url, null);
		if (is != null) {
			final String jsonContent = readStream(is);
			order = PayOrder.parseOrder(jsonContent, type);
			LogUtil.log("charge result = " + jsonContent);

		}
		return order;

	}

	public String getServiceInfo() {
		String result = null;
		// The target URL comes from the xsk field of KkkService's login info. The raw response
		// body is returned.
		InputStream is = postWithRetry(KkkService.getLoginInfo(context).xsk, null);

		if (is != null) {
			result = readStream(is);

			LogUtil.log("getServiceInfo " + result);
		}
		return result;
	}

	/**
	 * Reads KkkService.currentUser.accountId directly, so it must be called only after a login has
	 * set currentUser. The encrypted values are appended with "&" and without URL encoding, so url
	 * must already contain a query string.
	 */
	public String getAccountUrl(String url) {

		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));

		String userParam = CipherUtil.encrypt(KkkService.currentUser.accountId
				+ "|" + KkkService.config.accountKey, key);
		String gameParam = CipherUtil.encrypt(fromId + "|" + gameId, key);

		HashMap params = new HashMap();
		params.put("u", userParam);
		params.put("k", gameParam);
		params.put("s", seed);

		url += "&u=" + userParam + "&k=" + gameParam + "&s=" + seed;

		LogUtil.log("AccountUrl" + url);

		return url;
	}

	public String init(String fromId, String gameId) {
		String result = null;
		// The ids are stored before the request is made, so they stay set even when the request
		// fails.
		ApiClient.fromId = fromId;
		ApiClient.gameId = gameId;
		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));
		String gameParam = CipherUtil.encrypt(fromId + "|" + gameId, key);

		HashMap params = new HashMap();
		params.put("ct", "user");
		params.put("ac", "init3");
		params.put("k", gameParam);
		params.put("s", seed);
		String url = buildUrl(params);

		LogUtil.log("init url = " + url);
		InputStream is = postWithRetry(url, null);
		if (is != null) {
			result = readStream(is);
			LogUtil.log("init result = " + result);
		}
		return result;
	}

	/**
	 * 注册
	 * 
	 * @param name
	 * @param password
	 * @return
	 */
	public String register(String name, String password, String deviceId) {
		String result = null;
		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));
		String userParam = CipherUtil.encrypt(name + "|" + password
				+ "|" + deviceId, key);
		String gameParam = CipherUtil.encrypt(fromId + "|" + gameId, key);
		HashMap params = new HashMap();
		params.put("ct", "user");
		params.put("ac", "init_register");
		params.put("u", userParam);
		params.put("k", gameParam);
		params.put("s", seed);

		String url = buildUrl(params);

		LogUtil.log("regist url = " + url);

		InputStream is = postWithRetry(url, null);
		if (is != null) {
			result = readStream(is);

			handleLoginResponse(result, name, password, true);
			LogUtil.log("regist result = " + result);
		}

		return result;
	}

	public String changePassword(String oldPass, String name, String userName,
			String newPassword) {
		String result = null;
		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));
		// Sends name|oldPass|userName|newPassword encrypted, in that order.
		String userParam = CipherUtil.encrypt(name + "|" + oldPass + "|"
				+ userName + "|" + newPassword, key);
		String gameParam = CipherUtil.encrypt(fromId + "|" + gameId, key);
		HashMap params = new HashMap();
		params.put("ct", "user");
		params.put("ac", "changepwd");
		params.put("u", userParam);
		params.put("k", gameParam);
		params.put("s", seed);

		String url = buildUrl(params);

		LogUtil.log("changeWord url = " + url);

		InputStream is = postWithRetry(url, null);
		if (is != null) {
			result = readStream(is);

			if (result != null) {
				try {
					JSONObject obj = new JSONObject(result);
					// On code 0, the in-memory password is updated and the account is saved again.
					// A JSON error returns the raw body early, which skips the log line.
					if (obj.getInt("code") == 0) {

						if (KkkService.currentUser != null) {
							UserInfo user=KkkService.currentUser;
							KkkService.currentUser.password = newPassword;
							user.password = newPassword;
							dispatchUserInfo(user);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					return result;
				}
			}

			LogUtil.log("changeWord result = " + result);
		}

		return result;
	}

	/**
	 * 验证验证码
	 * 
	 * @param phone
	 * @param userName
	 * @param type
	 * @param code
	 * @return
	 */
	public String checkCode(String phone, String userName, String type,
			String code, String token) {
		String result = null;
		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));
		// Field order is userName|phone|code|type|token, encrypted with the per-call key.
		String userParam = CipherUtil.encrypt(userName + "|" + phone + "|"
				+ code + "|" + type + "|" + token, key);
		String gameParam = CipherUtil.encrypt(fromId + "|" + gameId, key);
		HashMap params = new HashMap();
		params.put("ct", "user");
		params.put("ac", "reset");
		params.put("u", userParam);
		params.put("k", gameParam);
		params.put("s", seed);

		String url = buildUrl(params);

		LogUtil.log("CheckCode url = " + url);
		InputStream is = postWithRetry(url, null);
		if (is != null) {
			result = readStream(is);

			LogUtil.log("CheckCode result = " + result);
		}

		return result;
	}

	/**
	 * 登录
	 * 
	 * @param userName
	 * @param password
	 * @param rememberPassword
	 * @return
	 */
	public String login(String userName, String password, boolean rememberPassword) {
		String result = null;
		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));
		// Only userName|password is encrypted into u. handleLoginResponse decides from the reply
		// whether to set currentUser and whether to keep the password.
		String userParam = CipherUtil.encrypt(userName + "|" + password,
				key);
		String gameParam = CipherUtil.encrypt(fromId + "|" + gameId, key);
		HashMap params = new HashMap();
		params.put("ct", "user");
		params.put("ac", "init_login");
		params.put("u", userParam);
		params.put("k", gameParam);
		params.put("s", seed);

		String url = buildUrl(params);

		LogUtil.log("login url = " + url);
		InputStream is = postWithRetry(url, null);
		if (is != null) {
			result = readStream(is);
			handleLoginResponse(result, userName, password, rememberPassword);

			LogUtil.log("login result = " + result);
		}
		return result;
	}


	/**
	 * Returns null when no user with a uid is logged in or when the request fails. uid and page
	 * are appended with "&", so giftUrl must already contain a query. The body is parsed with list
	 * mode 0; getGiftMy uses mode 1.
	 */
	public ArrayList getGiftData(String giftUrl, int page) {
		ArrayList gifts = null;
		if (KkkService.currentUser != null
				&& !TextUtils.isEmpty(KkkService.currentUser.uid)) {
			giftUrl += "&uid=" + KkkService.currentUser.uid + "&p=" + page;
			LogUtil.log("getGiftData url " + giftUrl);
			InputStream is = postWithRetry(giftUrl, null);
			if (is != null) {
				String data = readStream(is);
				LogUtil.log("getGiftData:" + data);
				gifts = GiftEntry.parseList(data, 0);
			}
		}
		return gifts;
	}

	public void sendWindowLog(Context context, String type) {
		// Without KkkService.config nothing is sent and only a message is logged.
		if (KkkService.config == null) {
			LogUtil.log("初始化数据为空");
		} else {
			String timestamp = "" + System.currentTimeMillis();
			// k is the MD5 of fromId#gameId#timestamp. The same millisecond timestamp is also sent
			// in the JSON body.
			String key = Md5Util.md5(fromId + "#" + gameId + "#"
					+ timestamp);
			HashMap params = new HashMap();
			params.put("ac", "window_log");
			params.put("ct", "log");
			params.put("k", key);

			JSONObject obj = new JSONObject();

			try {
				obj.put("ad_id", gameId);
				obj.put("from_id", fromId);
				obj.put("mobile", DeviceInfo.getMobile(context));
				obj.put("phone_type", DeviceInfo.getPhoneType());
				obj.put("operators", DeviceInfo.getOperator(context));
				obj.put("net", DeviceInfo.getNetType(context));
				obj.put("sysversion", KkkService.config.osVersion);
				obj.put("has_sd", DeviceInfo.getSdState(context));
				obj.put("screen", DeviceInfo.getScreen(context));
				obj.put("type", type);
				obj.put("timestamp", timestamp);
				obj.put("version", "3.1");
				obj.put("sdk", "a");
				
				String url = buildUrl(params);

				InputStream is = postWithRetry(url, obj.toString());

				// readStream returns null for a null stream, so a failed post just logs "null"
				// here.
				LogUtil.log("sendWindlog" + readStream(is));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	public void sendEventLog(JSONArray logs) {
		JSONObject req = new JSONObject();
		try {
			req.put("data", logs);
			req.put("fromid", fromId);
			req.put("gameid", gameId);
			req.put("sdk", "a");
			req.put("version", "3.1");
			// The token is the MD5 of the log count, the first entry's time and "3.1": 3 entries
			// whose first time is "t" hash "3t3.1". An empty array makes getJSONObject(0) throw
			// JSONException, which is caught, so nothing is sent.
			String token = Md5Util.md5(logs.length()
					+ logs.getJSONObject(0).getString("time")
					+ "3.1");

			req.put("k", token);

			// The JSON request, holding the logs, ids and token, is posted as the body to a fixed
			// address.
			String url = "http://netgamelog.acme.example//?ct=event_log&ac=event";

			InputStream is = postWithRetry(url, req.toString());

			if (is != null) {
				LogUtil.log("sendAcmeLog " + readStream(is));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public PayOrder chargeCardAuto(PayInfo pay, int type) {
		PayOrder order = null;
		// A useSft value of 0 in the login info selects the direct card request below. Any other
		// value delegates to chargeCardSft.
		if(KkkService.getLoginInfo(context).useSft==0){
			
			String seed = RandomUtil.createSeed();
			String key = CipherUtil.deriveKey(Md5Util.md5(seed));
			String ct = null;
			String gameParam = CipherUtil.encrypt(pay.fromId + "|" + pay.gameId,
					key);
			String payParam = null;
			// The yeepay payload carries both cardAmount and amount, each times 100. The other
			// payload carries only amount. Their field orders differ.
			if (pay.useYeepay) {
				ct = "yeepay";
				payParam = CipherUtil.encrypt(pay.account + "|" + pay.cardAmount
						* 100 + "|" + pay.serverId
						+ "|" + pay.roleId + "|" + pay.roleName + "|" + pay.productName
						+ "|" + pay.cardNo + "|" + pay.cardPassword
						+ "|" + pay.cardType + "|" + pay.amount
						* 100 + "|" + pay.extInfo + "|"
						+ pay.channel + "|" + pay.deviceId,
						key);
			} else {
				ct = "szfpay";
				payParam = CipherUtil.encrypt(pay.account + "|" + pay.amount
						* 100 + "|" + pay.serverId
						+ "|" + pay.roleId + "|" + pay.roleName + "|" + pay.productName
						+ "|" + pay.cardNo + "|" + pay.cardPassword
						+ "|" + pay.cardType + "|" + pay.extInfo + "|"
						+ pay.channel + "|" + pay.deviceId, key);
			}
	
			HashMap params = new HashMap();
			params.put("ct", ct);
			params.put("p", payParam);
			params.put("k", gameParam);
			params.put("s", seed);
	
			String url = buildUrl(params);
			LogUtil.log("chargeCard url = " + url);
			InputStream is = postWithRetry(url, null);
			if (is != null) {
				final String jsonContent = readStream(is);
				order = PayOrder.parseOrder(jsonContent, type);
				LogUtil.log("chargeCard result = " + jsonContent);
	
			}
	
		}else{
			order=chargeCardSft(pay, type);
		}
		
		return order;
	}

	public String sendLogAction() {
		String result = null;
		// Returns null when config is missing or no click logs are stored.
		if (KkkService.config != null) {
			String rand = RandomUtil.createRand();
			JSONArray actionLogs = ClickLogUtil.loadLogs(context);
			if (actionLogs.length() < 1) {
				return null;
			}
			
			// 点击事件统计
			sendEventLog(actionLogs);
			
			
			HashMap params = new HashMap();

			String deviceId = KkkService.config.imei;
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = "none";
			}
			params.put("device", deviceId);
			params.put("system", KkkService.config.osVersion);
			params.put("resolution", getResolution());
			params.put("operators", KkkService.config.operatorType);
			params.put("net", getNetworkType(context));
			params.put("location", KkkService.config.longitude + ","
					+ KkkService.config.latitude);
			params.put("utma", DeviceInfo.getUtma(context));
			params.put("from_id", fromId);
			params.put("game_id", gameId);
			params.put("st", KkkService.config.timestamp);
			params.put("et", System.currentTimeMillis() / 1000 + "");
			params.put("platform", "android");
			params.put("rand", rand);

			SharedPreferences pres = PreferenceManager
					.getDefaultSharedPreferences(context);
			// "first" defaults to false, so isnew is "1" until some other code stores true under
			// that key. This method only reads it.
			boolean first = pres.getBoolean("first", false);
			if (!first) {
				params.put("isnew", "1");
			} else {
				params.put("isnew", "0");
			}

			// appendBaseParams sends version 2.2, not the 3.1 that buildUrl uses, and URL-encodes
			// every value.
			String url = appendBaseParams("http://log.report.acme.example/",
					params);

			LogUtil.log("senLogAction url = " + url);

			InputStream input = postWithRetry(url, actionLogs.toString());
			if (input == null) {
			} else {
				result = readStream(input);
				// Stored logs are cleared only when the reply's state is true. After a failed or
				// rejected upload they stay and are sent again on the next call.
				if (result != null) try {
					JSONObject resp = new JSONObject(result);
					boolean success = resp.getBoolean("state");
					if (success) {
						ClickLogUtil.clearLogs(context);
						LogUtil.log("senLogAction clear");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		return result;
	}

	public String sendAction(Context con, String type) {

		String resp = null;
		String mobile = DeviceInfo.getMobile(con);
		String phone_type = DeviceInfo.getPhoneType();
		String operators = DeviceInfo.getOperator(con);
		String net = DeviceInfo.getNetType(con);
		String sysversion = DeviceInfo.getSystemVersion();
		String has_sd = DeviceInfo.getSdState(con);
		String uid = "-1";
		String ad_id = gameId;
		if (KkkService.currentUser != null) {
			uid = KkkService.currentUser.uid;
		}

		// Type "3" always reports uid -1, even when a user is logged in.
		if (type.equals("3")) {
			uid = "-1";
		}

		String screen = DeviceInfo.getScreen(con);
		String timestamp = "" + System.currentTimeMillis();
		// k is the MD5 of uid#fromId#gameId#mobile#timestamp, with the timestamp in milliseconds.
		// The same timestamp is also sent in plain form.
		String key = Md5Util.md5(joinFields(uid, fromId, ad_id, mobile,
				timestamp));

		HashMap params = new HashMap();
		params.put("ac", "basic");
		params.put("ct", "log");
		params.put("uid", uid);
		params.put("from_id", fromId);
		params.put("app_id", ad_id);
		params.put("mobile", mobile);
		params.put("phone_type", TextUtils
				.isEmpty(phone_type) ? "none" : phone_type);
		params.put("operators", operators);
		params.put("net", net);
		params.put("sysversion", sysversion);
		params.put("has_sd", has_sd);
		params.put("screen", screen);
		params.put("type", type);
		params.put("k", key);
		params.put("timestamp", timestamp);

		String url = buildUrl(params);

		LogUtil.log("senAction url = " + url);

		InputStream input = postWithRetry(url, null);
		if (input == null) {
		} else {
			resp = readStream(input);
			LogUtil.log("senAction result = " + resp);
		}
		return resp;
	}

	public String getMoreGame(String type) {
		String result = null;

		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));
		// type is encrypted as a third '|' field after the two ids.
		String gameParam = CipherUtil.encrypt(fromId + "|" + gameId + "|"
				+ type, key);

		HashMap params = new HashMap();
		params.put("ac", "app_list");
		params.put("ct", "app");
		params.put("k", gameParam);
		params.put("s", seed);

		String url = buildUrl(params);

		LogUtil.log("getMoreGame url = " + url);

		InputStream input = postWithRetry(url, null);
		if (input == null) {
		} else {
			result = readStream(input);
			LogUtil.log("getMoreGame result = " + result);
		}

		return result;
	}

	public String resetPassword(String uid, String password) {
		String result = null;
		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));
		// Sends uid|password encrypted, using ac resetpwd.
		String userParam = CipherUtil.encrypt(uid + "|" + password, key);
		String gameParam = CipherUtil.encrypt(fromId + "|" + gameId, key);
		HashMap params = new HashMap();
		params.put("ct", "user");
		params.put("ac", "resetpwd");
		params.put("u", userParam);
		params.put("k", gameParam);
		params.put("s", seed);

		String url = buildUrl(params);

		LogUtil.log("resetPassWord url = " + url);
		InputStream is = postWithRetry(url, null);
		if (is != null) {
			result = readStream(is);
			LogUtil.log("resetPassWord result = " + result);
		}

		return result;
	}

	public String getCode(String phone, String userName, String type) {
		String result = null;
		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));
		// Sends userName|phone|type encrypted, using ac sendyzm.
		String userParam = CipherUtil.encrypt(userName + "|" + phone + "|"
				+ type, key);
		String gameParam = CipherUtil.encrypt(fromId + "|" + gameId, key);
		HashMap params = new HashMap();
		params.put("ct", "user");
		params.put("ac", "sendyzm");
		params.put("u", userParam);
		params.put("k", gameParam);
		params.put("s", seed);

		String url = buildUrl(params);

		LogUtil.log("getCode url = " + url);
		InputStream is = postWithRetry(url, null);
		if (is != null) {
			result = readStream(is);
			LogUtil.log("getCode result = " + result);
		}

		return result;
	}



	/**
	 * Returns null when no user with a uid is logged in or when the request fails. Otherwise the
	 * body is parsed with list mode 1.
	 */
	public ArrayList getGiftMy(String url, int page) {
		if (KkkService.currentUser != null
				&& !TextUtils.isEmpty(KkkService.currentUser.uid)) {
			url += "&uid=" + KkkService.currentUser.uid + "&p=" + page;
			LogUtil.log("getGiftMy url " + url);
			ArrayList gifts = null;
			InputStream is = postWithRetry(url, null);
			if (is != null) {
				String result = readStream(is);
				LogUtil.log("json " + url);
				gifts = GiftEntry.parseList(result, 1);
			}
			return gifts;
		} else {
			return null;
		}
	}

	public String getDetailGame(String appId) {
		String result = null;
		String seed = RandomUtil.createSeed();
		String key = CipherUtil.deriveKey(Md5Util.md5(seed));
		String idParam = CipherUtil.encrypt(appId, key);
		// The game parameter ends with an empty third field after a trailing '|'. appId is
		// encrypted separately under the same key.
		String gameParam = CipherUtil.encrypt(fromId + "|" + gameId
				+ "|", key);

		HashMap params = new HashMap();
		params.put("ac", "app_detail");
		params.put("ct", "app");
		params.put("k", gameParam);
		params.put("s", seed);
		params.put("id", idParam);

		String url = buildUrl(params);

		LogUtil.log("getDetialGame url = " + url);

		InputStream input = postWithRetry(url, null);
		if (input == null) {
		} else {
			result = readStream(input);
			LogUtil.log("getDetialGame result = " + result);
		}
		return result;
	}

	public String receiveGift(String cardNo, int type) {
		String result = null;
		if (KkkService.currentUser != null
				&& !TextUtils.isEmpty(KkkService.currentUser.uid)) {
			String url = null;
			// Type 1 posts to the receiveLibao URL with the user's uid and cardNo as pid. Any
			// other type posts to receiveXsk with cardNo as server_id. Both branches require a
			// logged-in user.
			if (type == 1) {
				url = KkkService.getLoginInfo(context).receiveLibao + "&uid="
						+ KkkService.currentUser.uid + "&pid="
						+ cardNo;
			} else {
				url = KkkService.getLoginInfo(context).receiveXsk + "&server_id="
						+ cardNo;
			}

			LogUtil.log("reciveGift url " + url);
			InputStream is = postWithRetry(url, null);
			if (is != null) {
				result = readStream(is);
				LogUtil.log("reciveGift " + result);
			}
		}

		return result;
	}

	public String appendUserParams(String url) {
		// With no logged-in user, url is returned unchanged. Otherwise the encrypted
		// userName|password, the ids and the seed are added through appendParams, which also adds
		// version and sdk unencoded.
		if (KkkService.currentUser != null
				&& !TextUtils.isEmpty(KkkService.currentUser.uid)) {
			String seed = RandomUtil.createSeed();
			String key = CipherUtil.deriveKey(Md5Util.md5(seed));
			String userParam = CipherUtil.encrypt(KkkService.currentUser.userName
					+ "|" + KkkService.currentUser.password, key);
			String gameParam = CipherUtil.encrypt(fromId + "|" + gameId,
					key);
			HashMap params = new HashMap();
			params.put("u", userParam);
			params.put("k", gameParam);
			params.put("s", seed);
			return appendParams(url, params);
		}

		return url;
	}

}
