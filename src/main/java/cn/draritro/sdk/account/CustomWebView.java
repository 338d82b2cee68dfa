/*
 * A WebView subclass that adds nothing beyond the Context constructor.
 */
package cn.draritro.sdk.account;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebPanel 中的网页视图
 */
public class CustomWebView extends WebView {

	public CustomWebView(Context context) {
		super(context);
	}
}
