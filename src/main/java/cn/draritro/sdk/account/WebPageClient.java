package cn.draritro.sdk.account;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页标签页: 链接在页内打开; 加载完成后显示网页, 隐藏本页的加载视图, 按历史开关返回键
 */
class WebPageClient extends WebViewClient {
	final TabPageView pageView;

	WebPageClient(TabPageView pageView, String url, WebView webView) {
		this.pageView = pageView;
	}

	/**
	 * Returning true after loading the URL keeps every link inside this web view instead of
	 * passing it to another app.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.setVisibility(View.VISIBLE);
		// loadWebTab adds the loading view right after the web view
		((ViewGroup) view.getParent()).getChildAt(1).setVisibility(View.GONE);
		// Back is enabled only while the web view has history to return to.
		pageView.navigator.setBackEnabled(view.canGoBack());
	}
}
