/*
 * Checks a JD login session with the channel's login server on a worker thread started by
 * JdGameSdkAdapter.verifyLoginAsync. It POSTs a form with method, cpId, sid, gameId and a
 * signature, reads the JSON reply on HTTP 200 and writes data.userId and data.userName into the
 * adapter, then posts "ok" to the adapter's handler; a non-200 status or any exception posts
 * "fail" instead. JdLoginCallback passes the adapter's appId as gameId.
 */
package cn.draritro.commonsdk.platform;

import android.os.Looper;
import android.os.Message;

import cn.draritro.commonsdk.util.SignUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class JdServerLoginTask implements Runnable{
	final JdGameSdkAdapter adapter;
	final String cpId;
	final String sid;
	final String gameId;
	final String appKey;
    
	JdServerLoginTask(JdGameSdkAdapter adapter, String cpId, String sid, String gameId, String appKey){
		this.adapter = adapter;
		this.cpId = cpId;
		this.sid = sid;
		this.gameId = gameId;
		this.appKey = appKey;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		HttpURLConnection urlConnection = null;
		try {
			SignUtil signUtil = new SignUtil();
			// The body reads method=gameServerLogin&cpId=C&sid=S&gameId=G&paramSign=X, with the
			// values appended as they are.
			StringBuffer stringBuffer = new StringBuffer("method=");
			stringBuffer.append("gameServerLogin");
			stringBuffer.append("&");
			stringBuffer.append("cpId");
			stringBuffer.append("=");
			stringBuffer.append(cpId);
			stringBuffer.append("&");
			stringBuffer.append("sid");
			stringBuffer.append("=");
			stringBuffer.append(sid);
			stringBuffer.append("&");
			stringBuffer.append("gameId");
			stringBuffer.append("=");
			stringBuffer.append(gameId);
			stringBuffer.append("&");
			stringBuffer.append("paramSign");
			stringBuffer.append("=");
			// The signed text is cpId, sid, gameId and appKey joined with no separator; appKey
			// itself is not in the body.
			stringBuffer.append(signUtil.sign(cpId + sid + gameId + appKey));

			byte[] bytes = stringBuffer.toString().getBytes("UTF-8");

			String path = "https://sdk.23youxi.com/portUser.do";

			URL url = new URL(path);

			urlConnection = (HttpURLConnection) url.openConnection();

			// Connecting may take 3 seconds, reading the answer 10.
			urlConnection.setConnectTimeout(3000);
			urlConnection.setReadTimeout(10000);

			urlConnection.setRequestMethod("POST");

			// 设置运行输出
			urlConnection.setDoOutput(true);

			OutputStream outputStream = urlConnection.getOutputStream();

			outputStream.write(bytes);

			// 从服务器获得一个输入流
			InputStream inputStream = urlConnection.getInputStream();

			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

				ByteArrayOutputStream bos = new ByteArrayOutputStream();

				byte[] buffer = new byte[1024];

				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					bos.write(buffer, 0, len);
				}
				byte[] replyBytes = bos.toByteArray();
				String json = new String(replyBytes, "UTF-8");
				JSONObject jsonObject = new JSONObject(json);
				System.out.println(jsonObject);
				// data holds JSON as a string and is parsed again; userId is stored before
				// userName is read, so a reply without userName keeps the new userId while "fail"
				// is posted.
				JdGameSdkAdapter.userId = new JSONObject(jsonObject.getString("data")).getString("userId");
				adapter.userName = new JSONObject(jsonObject.getString("data")).getString("userName");
				Message message = new Message();
				message.obj = "ok";
				if (adapter.handler != null) {
					adapter.handler.sendMessage(message);
				}
			} else {
				Message message = new Message();
				message.obj = "fail";
				if (adapter.handler != null) {
					adapter.handler.sendMessage(message);
				}
			}

			outputStream.close();
			inputStream.close();
			urlConnection.disconnect();

		} catch (Exception e) {
			Message message = new Message();
			message.obj = "fail";
			if (adapter.handler != null) {
				adapter.handler.sendMessage(message);
			}
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		// Quit first, so loop() returns and this thread ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
