package game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.ActionListener;
import com.peltetra.framework.java.RSDK;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * The game's part: starts RSDK with its developer info and the UserKKKWan plugin, sets GameAPI up
 * (the library's platform for "rsdk"), passes its lifecycle on and asks for login when it starts.
 * What the SDK reports comes back to the game's listener, which prints it.
 */
public class GameActivity extends Activity {

	/** Stands for the game's native side: prints what the SDK reports and keeps the last report. */
	volatile String lastReport = "";
	final ActionListener game = new ActionListener() {
		@Override
		public void callback(int actionType, JSONObject data) {
			// lastReport is volatile because ExampleRunner reads it while it waits.
			lastReport = actionType + " " + data;
			System.out.println("SDK reports action " + lastReport);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView screen = new TextView(this);
		screen.setText("示例游戏");
		setContentView(screen);

		Hashtable<String, String> developerInfo = new Hashtable<String, String>();
		developerInfo.put("channel_id", "999999");
		developerInfo.put("oauthLoginServer", "http://127.0.0.1/rsdk/login");
		developerInfo.put("private_key", "rsdk_private_key");
		developerInfo.put("Rate", "10");
		developerInfo.put("Location", "LEFT_TOP");
		// the channel comes from the manifest's meta-data: channel 0 is the own SDK
		RSDK.getInstance().init(this, developerInfo, new String[] { "com.peltetra.framework.UserKKKWan" });
		// The same listener is given to every later apiCall, so all reports come back to it.
		GameAPI.setup(this, game);
		GameAPI.apiCall(13, "{}", game);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GameAPI.onGameStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameAPI.onGameResume();
	}

	@Override
	protected void onPause() {
		// The SDK hears of pause, stop and destroy before the activity's own handling, and of the
		// other steps after it.
		GameAPI.onGamePause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		GameAPI.onGameStop();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		GameAPI.onGameRestart();
	}

	@Override
	protected void onDestroy() {
		GameAPI.onGameDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		GameAPI.onGameNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GameAPI.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		GameAPI.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Called after super, so the SDK adds its state to the bundle the activity has already
		// filled.
		GameAPI.onSaveInstanceState(outState);
	}
}
