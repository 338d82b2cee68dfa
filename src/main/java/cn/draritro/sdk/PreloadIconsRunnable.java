/*
 * Runs on TaskExecutor's executor and makes sure each banner ad's two icons exist on disk. For
 * each index it looks up the icon file for img and for img2. It starts a DownloadTask when that
 * file is missing or cannot be decoded.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.sdk.entry.AdItem;
import cn.draritro.sdk.download.DownloadTask;
import cn.draritro.sdk.util.FileUtil;

import java.io.File;
import java.util.List;

final class PreloadIconsRunnable implements Runnable {
	final Activity activity;

	PreloadIconsRunnable(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		// Each check fetches the login info again; a null or empty banner list skips the whole
		// run.
		if (KkkService.getLoginInfo(this.activity) != null && KkkService.getLoginInfo(this.activity).bannerList != null &&KkkService.getLoginInfo(this.activity).bannerList.size() >= 1) {
			List<AdItem> ads = KkkService.getLoginInfo(this.activity).bannerList;

			if(ads != null){
				for (int i = 0; i < ads.size(); i++) {
					String adLeft = ads.get(i).img;
					String adRight = ads.get(i).img2;
					// download the icon when it is missing or cannot be decoded
					if (!TextUtils.isEmpty(adLeft)) {
						// Files are looked up by list index and image string; a null file skips
						// the download.
						File file = FileUtil.getIconFile(i, adLeft);
						if (file != null
								&& ((!file.exists()) || (FloatWindowManager.loadBitmap(this.activity, file) == null)))
							new DownloadTask( this.activity, adLeft, file, 0).start();
					}
					if (!TextUtils.isEmpty(adRight)) {
						File file = FileUtil.getIconFile(i, adRight);
						if (file != null
								&& ((!file.exists()) || (FloatWindowManager.loadBitmap(this.activity, file) == null)))
							new DownloadTask( this.activity, adRight, file, 0).start();
					}
				}
			}
		
		}
	}
}
