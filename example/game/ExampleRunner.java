package game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import cn.draritro.sdk.R;

import com.cyverex.gameapi.GameAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;
import testsupport.Idle;

/**
 * Runs the example: starts the game activity under Robolectric with the stand-in server, prints
 * what the SDK shows and reports, writes the login screen to target/example-login.png, logs in as
 * a player and buys an item (the stand-in pay server answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRunner {

	@Test
	public void run() throws Exception {
		StandInServer.start();
		final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		AlertDialog login = shown("调试登录");
		((EditText) login.findViewById(R.id.rsdk_txt_username)).setText("player1");
		((EditText) login.findViewById(R.id.rsdk_txt_password)).setText("secret");
		screenshot(activity.getWindow().getDecorView(), login.getWindow().getDecorView(), new File("target/example-login.png"));
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		reported(activity, "13 {\"code\":2");

		GameAPI.apiCall(11, "{\"productId\":\"gem60\",\"price\":\"6\",\"productName\":\"60钻石\",\"count\":\"1\","
				+ "\"roleId\":\"r1\",\"roleName\":\"player1\",\"serverId\":\"s1\",\"productType\":\"1\",\"coinNum\":\"60\"}", activity.game);
		shown("支付").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		reported(activity, "11 ");
	}

	/** Waits for the SDK's dialog with this title and prints it. */
	private static AlertDialog shown(final String title) throws Exception {
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("SDK shows: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " ["
				+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
				+ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		return dialog;
	}

	private static void reported(final GameActivity activity, final String action) throws Exception {
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return activity.lastReport.startsWith(action);
			}
		});
	}

	private static void screenshot(View screen, View dialog, File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
		dialog.draw(canvas);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen written to " + file.getPath());
	}
}
