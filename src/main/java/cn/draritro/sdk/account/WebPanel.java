/*
 * Wraps a CustomWebView in a LinearLayout. The view is set up with JavaScript on, zoom off, form
 * data saved, passwords not saved and UTF-8 as the default text encoding. Its page events go to a
 * WebPanelClient built with this panel, and loadUrl passes the address straight to the view.
 */
package cn.draritro.sdk.account;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;

public class WebPanel extends LinearLayout {
	public CustomWebView webView;

	public WebPanel(Context context) {
		super(context);
		initWebView(context);
	}

	protected void initWebView(Context context) {
		webView = new CustomWebView(context);
		webView.requestFocus(View.FOCUS_DOWN);

		webView.setVerticalScrollBarEnabled(true);

		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setJavaScriptEnabled(true);

		LinearLayout.LayoutParams weightParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		weightParam.weight = 1;
		addView(webView, weightParam);
		webView.setWebViewClient(new WebPanelClient(this));
		webView.setWebChromeClient(new WebChromeClient());
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
}
