package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.CallbackDispatcher;
import cn.draritro.commonsdk.util.Logger;
import cn.m4399.operate.OperateCenter;

/**
 * Maps the recharge outcome to the charge result: 0 on success and -2 on any failure; the code and
 * message are only logged.
 */
class RechargeFinishListener
        implements OperateCenter.OnRechargeFinishedListener
{
    final Platform4399Sdk owner;

    RechargeFinishListener(Platform4399Sdk paramPlatform4399Sdk)
    {
        this.owner = paramPlatform4399Sdk;
    }

    public void onRechargeFinished(boolean paramBoolean, int paramInt, String paramString)
    {
        Logger.log("Pay: [" + paramBoolean + ", " + paramInt + ", " + paramString + "]");
        if (paramBoolean)
        {
            CallbackDispatcher.notifyPayResult(this.owner.callBack, 0);
            return;
        }
        CallbackDispatcher.notifyPayResult(this.owner.callBack, -2);
    }
}
