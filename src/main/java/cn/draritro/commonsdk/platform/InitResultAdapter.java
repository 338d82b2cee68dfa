/*
 * Turns the InitCallBack result into the common init callback: 1 is reported as success with code
 * 0, any other result as failure with -1.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.jiubang.game2324.InitCallBack;

class InitResultAdapter
        implements InitCallBack
{
    final Game3gSdkAdapter owner;
    final CommonSdkCallBack callBack;

    InitResultAdapter(Game3gSdkAdapter owner, CommonSdkCallBack callBack)
    {
        this.owner = owner;
        this.callBack = callBack;
    }

    public void callback(int result)
    {
        // 0, negatives and every value other than 1 all take the failure branch.
        if (result == 1) {
            this.callBack.initOnFinish("初始化成功", 0);
        } else {
            this.callBack.initOnFinish("初始化失败", -1);
        }
    }
}
