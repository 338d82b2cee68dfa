package com.peltetra.Util;

public interface SdkHttpListener {
	void onResponse(String response);

	void onError();
}
