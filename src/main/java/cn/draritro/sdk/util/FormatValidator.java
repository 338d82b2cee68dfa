/*
 * Mixed helpers for the login and pay screens: background action reporting, account and password
 * rules, drawables built in code, and APK install. The check methods return a pass flag and a
 * message, with an empty message on success.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.Pair;

import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.task.TaskExecutor;

import java.io.File;

public class FormatValidator {

	/** 在后台上报行为统计（1 注册，2 登录，3 首次启动） */
	public static void reportAction(final Context context, final String type) {
		// Runs on the shared pool so the network call stays off the calling thread.
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				ApiClient.getInstance(context).sendAction(context, type);
			}
		});
	}

	/** 支付前把游戏密钥换成它的 md5 再参与签名 */
	public static String encode(String secret) {
		return Md5Util.md5(secret);
	}

	public static Pair<Boolean, String> checkAccount(String account) {
		// Length is checked first, so "ab_1" gets the 6-20 message even though its characters are
		// allowed.
		if (account == null || account.length() < 6 || account.length() > 20) {
			return new Pair<Boolean, String>(false, "有效账号为6-20位");
		}
		if (!account.matches("[A-Za-z0-9_]+")) {
			return new Pair<Boolean, String>(false, "账号只能由字母、数字和下划线组成");
		}
		return new Pair<Boolean, String>(true, "");
	}

	public static Pair<Boolean, String> checkPassword(String password) {
		if (password == null || password.length() < 6 || password.length() > 20) {
			return new Pair<Boolean, String>(false, "有效密码为6-20位");
		}
		// Only characters in U+4E00..U+9FA5 and plain spaces are rejected; other symbols pass.
		if (containsChinese(password) || password.contains(" ")) {
			return new Pair<Boolean, String>(false, "密码不能包含中文或空格");
		}
		return new Pair<Boolean, String>(true, "");
	}

	public static boolean containsChinese(String str) {
		return str != null && str.matches(".*[\\u4e00-\\u9fa5].*");
	}

	public static Drawable createSelectorDrawable(Context context, int pressed, int normal) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(pressed));
		// StateListDrawable picks the first state that matches, and the empty set matches every
		// state, so this entry must stay last.
		drawable.addState(new int[] {}, new ColorDrawable(normal));
		return drawable;
	}

	public static Drawable createRoundDrawable(Context context, int normal, int pressed, int radius) {
		StateListDrawable drawable = new StateListDrawable();
		// The radius is given in dp and converted to pixels for both states.
		drawable.addState(new int[] { android.R.attr.state_pressed }, ShapeUtil.createShape(pressed, DimenUtil.dip2px(context, radius), 0));
		drawable.addState(new int[] {}, ShapeUtil.createShape(normal, DimenUtil.dip2px(context, radius), 0));
		return drawable;
	}

	public static Drawable createGradientDrawable(Context context, int from, int to) {
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { from, to });
		// Corners are 7dp, converted to pixels.
		drawable.setCornerRadius(DimenUtil.dip2px(context, 7));
		return drawable;
	}

	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Needed because the context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
