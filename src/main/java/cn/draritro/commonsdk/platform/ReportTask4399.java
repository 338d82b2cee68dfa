/*
 * Submits 4399 role data through SdkManager from a worker thread. It uses the owner's uid and the
 * static Platform4399Sdk.loginStartTime, so a login must have set both first.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Sends 4399 extend data with the seconds since login. The thread ends after the submit.
 */
class ReportTask4399
        implements Runnable
{
    final Platform4399Sdk owner;
    final CommonSdkExtendData extendData;
    final Activity activity;

    ReportTask4399(Platform4399Sdk owner, CommonSdkExtendData extendData, Activity activity)
    {
        this.owner = owner;
        this.extendData = extendData;
        this.activity = activity;
    }

    public void run()
    {
        // Gives this thread a Looper for the submit. quitSafely followed by loop runs the messages
        // already due and then returns, so run can finish.
        Looper.prepare();
        // Whole seconds, e.g. 61999 ms gives 61.
        long seconds = (System.currentTimeMillis() - Platform4399Sdk.loginStartTime) / 1000L;
        SdkManager.getInstance(this.activity).submitExtendData(this.owner.uid, this.extendData, seconds + "", "4399");
        // Set to true after every submit.
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
