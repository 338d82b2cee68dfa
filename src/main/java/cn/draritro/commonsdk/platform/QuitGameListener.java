package cn.draritro.commonsdk.platform;

import cn.m4399.operate.OperateCenter;

/**
 * The player confirmed quitting in the 4399 quit dialog; the game is told to exit.
 */
class QuitGameListener
        implements OperateCenter.OnQuitGameListener
{
    final Platform4399Sdk owner;

    QuitGameListener(Platform4399Sdk owner)
    {
        this.owner = owner;
    }

    public void onQuitGame()
    {
        // Code 0 with this text tells the game the player chose to quit.
        this.owner.callBack.exitViewOnFinish("退出游戏", 0);
    }
}
