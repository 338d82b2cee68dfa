package com.peltetra.framework;

import android.content.Intent;

public interface IActivityCallback {
	void onStop();

	void onResume();

	void onRestart();

	void onPause();

	void onNewIntent(Intent intent);

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onWindowFocusChanged(boolean hasFocus);
}
