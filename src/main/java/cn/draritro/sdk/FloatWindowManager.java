/*
 * Shows a floating logo over an activity and toggles a popup menu beside it, with all state held
 * in static fields. createLogoWindow adds one LogoView, then schedules a position refresh and an
 * icon preload. onLogoClick builds the popup on first use and afterwards shows or dismisses it.
 * removeLogoWindow detaches the logo and discards the popup. Most methods print and swallow
 * exceptions, so a failure leaves state as it was when the throw happened.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.draritro.sdk.entry.AdItem;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.util.BitmapUtil;
import cn.draritro.sdk.util.ClickLogUtil;
import cn.draritro.sdk.util.DimenUtil;
import cn.draritro.sdk.util.LogUtil;
import cn.draritro.sdk.account.FloatMenu;
import cn.draritro.sdk.account.LogoView;

import java.io.File;
import java.util.List;

public class FloatWindowManager {
	/**
	 * Null until the first logo click builds it; onLogoClick only dismisses it and keeps it for
	 * reuse, while dismissPopup also clears it.
	 */
	private static PopupWindow popupWindow = null;

	/**
	 * Non-null while the logo is attached; it stops createLogoWindow from adding a second view.
	 */
	static LogoView logoView = null;
	/**
	 * Cached from the first context given to getWindowManager, and later calls reuse it whatever
	 * context they pass; removeLogoWindow uses it, while createLogoWindow uses the activity's own
	 * manager.
	 */
	private static WindowManager windowManager;
	/**
	 * Built from the first position, and nothing in this class clears it, so later
	 * createLogoWindow calls ignore their position argument.
	 */
	public static WindowManager.LayoutParams layoutParams;
	private static Object lock = new Object();
	static FloatMenu floatMenu;
	/**
	 * Starts at class load, so a click within 500 ms of that moment is ignored as too fast.
	 */
	private static long lastClickTime = System.currentTimeMillis();

	public static void dismissPopup() {
		try {
			if (popupWindow != null) {
				popupWindow.dismiss();
				popupWindow = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void preloadIcons(Activity activity) {

		TaskExecutor.getInstance().getExecutor().execute(new PreloadIconsRunnable(activity));
	}

	public static void onLogoClick(Activity activity, int[] position, ImageView imageView, String fromId, String gameId) {
		try {
			long currentClickTime = System.currentTimeMillis();
			// clicks within 500 ms of the previous one are ignored
			if ((currentClickTime - lastClickTime) > 500) {

				lastClickTime = currentClickTime;
				ClickLogUtil.logClick(activity, "浮标点击");
				if (popupWindow != null) {
					if (popupWindow.isShowing()) {
						imageView.setImageResource(activity.getResources().getIdentifier("kkk_suspend_n",
								"drawable", activity.getPackageName()));
						synchronized (lock) {
							if (popupWindow != null) {
								popupWindow.dismiss();
							}
						}
					} else {
						imageView.setImageResource(activity.getResources().getIdentifier("kkk_suspend_p",
								"drawable", activity.getPackageName()));
						showPopupAtLogo(activity, position);
					}
				} else {
					imageView.setImageResource(activity.getResources().getIdentifier("kkk_suspend_p",
							"drawable", activity.getPackageName()));
					popupWindow = createPopup(activity, position, fromId, gameId);
					showPopupAtLogo(activity, position);
				}
			} else {
				LogUtil.debug("FloatWindowManager", "点击太频繁，改点击无效");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void createLogoWindow(Activity activity, int[] position, String fromId, String gameId) {
		try {
			LogUtil.debug("FloatWindowManager", "createLogoWindow");
			WindowManager windowManager = activity.getWindowManager();
			if (logoView == null) {
				logoView = new LogoView(activity, fromId, gameId);
				if (layoutParams == null) {
					layoutParams = new WindowManager.LayoutParams();
					layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
					layoutParams.format = PixelFormat.RGBA_8888;
					layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
					layoutParams.x = position[0];
					layoutParams.y = position[1];
					layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
					layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				}
				logoView.setWindowParams(layoutParams);
				windowManager.addView(logoView, layoutParams);
			}
			// The Handler uses the calling thread's Looper; 500 ms later LogoPositionRunnable
			// passes the stored x and y to logoView.updatePosition.
			new Handler().postDelayed(new LogoPositionRunnable(activity), 500L);
			preloadIcons(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void removeLogoWindow(Context context) {
		try {
			if (logoView != null) {
				WindowManager windowManager = getWindowManager(context.getApplicationContext());
				// The view is removed before logoView is cleared, so a failed removeView leaves
				// the logo recorded as attached.
				windowManager.removeView(logoView);
				logoView = null;
				dismissPopup();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showPopupAtLogo(Context context, int[] position) {
		try {
			int positionX = position[0];
			int positionY = position[1];
			int screenWidth = getWindowManager(context).getDefaultDisplay().getWidth();
			View contentView = popupWindow.getContentView();


			// The popup shares the logo's y; its x depends on which half of the screen positionX
			// lies in.
			int y = logoView.windowParams.y;

			// On a 1080 px screen, positionX 300 gives -240 and the popup opens at x = logoWidth;
			// positionX 700 takes the right-hand branch.
			if (positionX - (screenWidth / 2) < 0) {
				int logoWidth = LogoView.logoWidth;
				popupWindow.showAtLocation(contentView, 0, logoWidth, y);
			} else {
				// Without login info or a banner list, a click on the right half shows no popup.
				if (KkkService.getLoginInfo(context) != null && KkkService.getLoginInfo(context).bannerList != null) {

						List<AdItem> ads = KkkService.getLoginInfo(context).bannerList;
						if(ads != null) {
							int adCount = 0;
							for (int i = 0; i < ads.size(); i++) {
								AdItem ad = ads.get(i);
								// Only ads with view "0" count toward the width; a null view
								// throws and is caught.
								if (ad.view.equals("0")) {
									adCount += 1;
								}
							}
						int menuWidth = DimenUtil.dip2px(context, 44)*adCount;
						// If dip2px gives 132, two counted ads and a 150 px logo on a 1080 px
						// screen yield x = 1080 - (264 + 150) = 666.
						int xPos = screenWidth-(menuWidth+ LogoView.logoWidth) ;
						popupWindow.showAtLocation(contentView, 0, xPos, y);
						}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Bitmap loadBitmap(Context context, File file) {
		// Returns null for a null file, a missing file or a directory; otherwise returns what
		// BitmapUtil.decodeFile gives, and PreloadIconsRunnable treats a null there as
		// undecodable.
		if ((file != null) && (file.exists()) && (!file.isDirectory())) {
			return BitmapUtil.decodeFile(context, file.getAbsolutePath());
		} else
			return null;
	}

	/**
	 * Tạo hoặc trả về 1 đối tượng windowManager
	 */
	public static WindowManager getWindowManager(Context context) {
		try {
			if (windowManager == null) {
				windowManager = (WindowManager) context.getSystemService("window");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return windowManager;
	}

	public static PopupWindow createPopup(Activity activity, int[] position, String fromId, String gameId) {
		try {
			floatMenu = new FloatMenu(activity);
			// If FloatMenu or buildPopup throws, popupWindow keeps its previous value and that
			// value is returned.
			popupWindow = floatMenu.buildPopup(activity, position, fromId, gameId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return popupWindow;
	}

}
