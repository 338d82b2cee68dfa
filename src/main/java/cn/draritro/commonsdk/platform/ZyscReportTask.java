package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Runnable that reports extend data tagged "zysc", with the seconds elapsed since
 * ZyscSdkAdapter recorded the login start.
 */
class ZyscReportTask
        implements Runnable
{
    final ZyscSdkAdapter owner;
    final Activity activity;
    final CommonSdkExtendData extendData;

    ZyscReportTask(ZyscSdkAdapter owner, Activity activity, CommonSdkExtendData extendData)
    {
        this.owner = owner;
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run()
    {
        // Looper.prepare runs first because this task starts on a fresh worker thread with no
        // looper, so Handlers created during the report can bind to it.
        Looper.prepare();
        long now = System.currentTimeMillis();
        long loginStart = ZyscSdkAdapter.loginStartTime;
        // Elapsed time since login start is sent as whole seconds in a string; for example, 125400
        // ms gives "125".
        SdkManager.getInstance(this.activity).submitExtendData(ZyscSdkAdapter.uid, this.extendData, (now - loginStart) / 1000L + "", "zysc");
        if (!PhoneInfoUtil.isFirst)
        {
            PhoneInfoUtil.isFirst = true;
        }
        // The looper is quit first, so Looper.loop runs what is queued and this worker thread ends
        // after the report.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
