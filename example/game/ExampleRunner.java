/*
 * Drives the game activity under Robolectric from start-up to a registered login and a cancelled
 * exit dialog, printing what the SDK shows. The flow goes in order: set up manifest meta-data and
 * network, build GameActivity, wait for the activity it starts, then build that activity by hand.
 * It fills the register page, waits for the game listener's report, asks for exit and cancels it.
 * Each wait uses Idle.until with a condition, because the SDK answers asynchronously.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.commonsdk.entry.CommonSdkChanleId;
import cn.draritro.sdk.LoginAcitivity;
import cn.draritro.sdk.R;

import com.cyverex.gameapi.GameAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import testsupport.Idle;
import testsupport.MetaData;
import testsupport.Network;

/**
 * Runs the example: starts the game activity under Robolectric with the stand-in server, on the
 * own SDK's channel (0), prints what the SDK shows and reports, writes the login screen to
 * target/example-login.png, registers a new player there, and asks to exit (and goes on playing).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRunner {

	@Test
	public void run() throws Exception {
		// Runs before the activity is built, because GameActivity.onCreate already calls RSDK init
		// and action 13.
		StandInServer.start();
		// what the game's manifest holds: the own SDK's channel 0, sub-channel 1 and game 100
		MetaData.channel(CommonSdkChanleId.KKK, 1);
		// Put into the same meta-data bundle the SDK reads through PhoneInfoUtil.getMetaData, next
		// to the channel ids.
		MetaData.get().putInt("3KWAN_AppId", 100);
		Network.wifi(RuntimeEnvironment.getApplication());

		// setup() runs create, start and resume, so onCreate's apiCall(13) has asked for login by
		// the time this returns.
		final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Robolectric only records started activities, so this waits until the SDK has recorded
		// its start intent.
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		// Builds the recorded login activity by hand from that intent, since nothing would launch
		// it otherwise.
		LoginAcitivity login = Robolectric.buildActivity(LoginAcitivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		System.out.println("SDK shows: " + login.getClass().getSimpleName());
		screenshot(login.getWindow().getDecorView(), new File("target/example-login.png"));
		// The view tagged 4 switches the content to the page read below.
		shadowOf(login).getContentView().findViewWithTag(4).performClick();
		View page = ((ViewGroup) shadowOf(login).getContentView()).getChildAt(0);
		// That page is positional: child 0 is the title TextView, and children 1 and 2 are the
		// name and password fields.
		System.out.println("SDK shows: " + ((TextView) ((ViewGroup) page).getChildAt(0)).getText());
		((EditText) ((ViewGroup) page).getChildAt(1)).setText("player" + System.currentTimeMillis() % 100000);
		((EditText) ((ViewGroup) page).getChildAt(2)).setText("secret1");
		// The view tagged 6 sends the form, and the result arrives later through the game
		// listener.
		page.findViewWithTag(6).performClick();
		// Waits for a report of action 13 whose JSON starts with code 2. For example, lastReport
		// "13 {\"code\":2,...}" matches.
		reported(activity, "13 {\"code\":2");

		// Action 14 is the exit request, and it answers by showing a dialog rather than by a
		// report.
		GameAPI.apiCall(14, "{}", activity.game);
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		// The latest dialog is taken as the exit dialog; its title, message and cancel views come
		// from the SDK's R ids.
		Dialog exit = ShadowDialog.getLatestDialog();
		System.out.println("SDK shows: " + ((TextView) exit.findViewById(R.id.kkk_dialog_title)).getText() + " / "
				+ ((TextView) exit.findViewById(R.id.kkk_dialog_message)).getText());
		// Cancel closes the dialog without an exit, so the game goes on.
		exit.findViewById(R.id.kkk_dialog_cancle).performClick();
	}

	/**
	 * Polls until the last report starts with the given text. lastReport is volatile because the
	 * listener may write it from another thread.
	 */
	private static void reported(final GameActivity activity, final String action) throws Exception {
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return activity.lastReport.startsWith(action);
			}
		});
	}

	private static void screenshot(View screen, File file) throws Exception {
		// The view must already be laid out: a width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen written to " + file.getPath());
	}
}
