/*
 * Runs on a worker thread to submit extend data tagged "3g", with the seconds since the login
 * start that Game3gSdkAdapter recorded. It then lets its thread end.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ReportTask3g
        implements Runnable
{
    final Game3gSdkAdapter owner;
    final Activity activity;
    final CommonSdkExtendData extendData;

    ReportTask3g(Game3gSdkAdapter owner, Activity activity, CommonSdkExtendData extendData)
    {
        this.owner = owner;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run()
    {
        // Gives this worker thread its own Looper; the quitSafely and loop calls below need it to
        // exist.
        Looper.prepare();
        long now = System.currentTimeMillis();
        long loginStart = Game3gSdkAdapter.loginStartTime;
        // Milliseconds are divided by 1000 and truncated: 125900 ms since the login start gives
        // "125".
        SdkManager.getInstance(this.activity).submitExtendData(Game3gSdkAdapter.uid, this.extendData, (now - loginStart) / 1000L + "", "3g");
        if (!PhoneInfoUtil.isFirst)
        {
            // After the report isFirst is true, whatever value it had before.
            PhoneInfoUtil.isFirst = true;
        }
        // The looper is quit first, so Looper.loop runs what is queued and the thread ends.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
