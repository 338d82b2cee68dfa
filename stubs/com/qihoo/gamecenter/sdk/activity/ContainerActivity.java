/*
 * Plain stand-in for the 360 game SDK's screen (com.qihoo.gamecenter.sdk.activity); not the vendor's code.
 * The stand-in Matrix answers the intents itself; this class only names their target.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
