/*
 * A WebViewClient that loads every clicked link in the same WebView.
 */
package cn.draritro.sdk.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在面板内打开网页中的链接
 */
class WebPanelClient extends WebViewClient {
	final WebPanel panel;

	WebPanelClient(WebPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returns true to tell the WebView the link is handled, since loadUrl was already called.
		return true;
	}
}
