/*
 * Checks the rows that DownloadListAdapter builds from the app_list pages served by StandInServer,
 * and the download and install flow that each row's action button starts. setUp marks the network
 * as wifi and external storage as mounted, because apk files are written there, and then sets up
 * ApiClient. page fetches and parses one page into a fresh adapter. row asks that adapter for a
 * new view on every call, so button text always reflects the adapter's current state. Downloads
 * and icon loads finish on other threads, so tests poll with Idle.until.
 */
package cn.draritro.sdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.draritro.sdk.account.DownloadItemView;
import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.download.DownloadManager;
import cn.draritro.sdk.download.DownloadTask;
import cn.draritro.sdk.entry.GameItem;
import cn.draritro.sdk.util.FileUtil;
import standin.StandInServer;
import testsupport.Idle;
import testsupport.Network;

@RunWith(RobolectricTestRunner.class)
public class DownloadListAdapterTest {
	private Activity activity;
	private DownloadListAdapter adapter;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Network.wifi(activity);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ApiClient.getInstance(activity).init("1", "7");
		list = new ListView(activity);
	}

	/** The games of one page of app_list, as the 更多 tab gets them, in an adapter. */
	private List page(String p) {
		List games = GameItem.parseGameList(ApiClient.getInstance(activity).getMoreGame(p));
		// A new adapter per page keeps items from earlier calls out of the count.
		adapter = new DownloadListAdapter(activity, null);
		adapter.addItems(games);
		return games;
	}

	private DownloadItemView row(int position) {
		// No convertView is passed, so every call builds a row from the adapter's current state.
		return (DownloadItemView) adapter.getView(position, null, list);
	}

	private boolean waitForButton(final int position, final String text) throws Exception {
		return Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(row(position).actionButton.getText().toString());
			}
		});
	}

	@Test
	public void appListGivesRowsWithNameRatingDetailsAndTheIconOnceLoaded() throws Exception {
		List games = page("1");
		assertEquals(3, adapter.getCount());
		GameItem game = (GameItem) games.get(1);
		assertEquals("711", game.id);
		DownloadItemView row = row(1);
		LinearLayout info = (LinearLayout) row.getChildAt(1);
		assertEquals("游戏711", ((TextView) info.getChildAt(0)).getText().toString());
		// The rating row of the item's info column holds five child views.
		assertEquals(5, ((LinearLayout) info.getChildAt(1)).getChildCount());
		// The details line is the category, two spaces, and then the size string from the item.
		assertEquals("休闲益智  " + game.size, ((TextView) info.getChildAt(2)).getText().toString());
		assertEquals("免费下载", row.actionButton.getText().toString());
		final ImageView icon = (ImageView) row.getChildAt(0);
		// Until the icon has loaded, the row shows the adapter's default icon; the test then waits
		// for it to be replaced.
		assertEquals(adapter.getDefaultIcon(), icon.getDrawable());
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) row(1).getChildAt(0)).getDrawable() != adapter.getDefaultIcon();
			}
		}));
	}

	@Test
	public void aRowDownloadsItsGameAndThenInstallsIt() throws Exception {
		GameItem game = (GameItem) page("2").get(0);
		final List<String> shown = new ArrayList<String>();
		// Records the button text on every change the adapter reports, so the text at the moment
		// the download completes is caught.
		adapter.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				shown.add(row(0).actionButton.getText().toString());
			}
		});
		row(0).actionButton.performClick();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shown.contains("点击安装");
			}
		}));
		File apk = FileUtil.getApkFile(game, game.goUrl);
		// The size string is the file length in kilobytes with integer division: a 2048-byte file
		// gives 2K.
		assertEquals(game.size, apk.length() / 1024 + "K");

		row(0).actionButton.performClick();
		// The second click starts a view intent with the package archive MIME type on the
		// downloaded file's path.
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void aFailedDownloadResumesWhenPressedAgain() throws Exception {
		GameItem game = (GameItem) page("3").get(2);
		// With the server stopped the download fails, the button offers to resume, and no apk is
		// left at the path.
		StandInServer.stop();
		try {
			row(2).actionButton.performClick();
			assertTrue(waitForButton(2, "继续下载"));
			assertFalse(FileUtil.exists(FileUtil.getApkFile(game, game.goUrl)));
		} finally {
			StandInServer.start();
		}
		// With the server back, the same button resumes the download until the row offers to
		// install.
		row(2).actionButton.performClick();
		assertTrue(waitForButton(2, "点击安装"));
		assertTrue(FileUtil.exists(FileUtil.getApkFile(game, game.goUrl)));
	}

	@Test
	public void aPackageAlreadyOnTheCardInstallsWithoutADownload() throws Exception {
		GameItem game = (GameItem) page("4").get(1);
		File apk = FileUtil.getApkFile(game, game.goUrl);
		// An empty file at the apk path is enough for the row to offer to install straight away.
		new FileOutputStream(apk).close();
		assertEquals("点击安装", row(1).actionButton.getText().toString());
		row(1).actionButton.performClick();
		assertEquals(apk.getPath(), shadowOf(activity).getNextStartedActivity().getData().getPath());
		// The install click must not have queued a download task for the game id 741.
		for (Object task : DownloadManager.getInstance(activity).getTasks()) {
			assertFalse(((DownloadTask) task).getGameId() == 741);
		}
	}
}
