/*
 * Keeps one shared login result that the platform listeners fill in and pass to the game, along
 * with the codes statusCode can take. Because only one instance exists, each new login or account
 * switch writes over the fields left by the last one.
 */
package cn.draritro.commonsdk.entry;

public class CommonBackLoginInfo
{
    public static CommonBackLoginInfo loginCallbackInfo;
    public static final int login_board_btn = 1;
    public static final int login_platform_back = -3;
    public static final int login_platform_fail = -1;
    public static final int login_sdk_fail = -2;
    public static final int login_success = 0;
    public boolean isChangeUser = false;
    public int platformChanleId;
    public String sessionId;
    public int statusCode;
    public String timestamp;
    public String userId;
    public String userName;

    private CommonBackLoginInfo() {}

    public static CommonBackLoginInfo getInstance()
    {
        // Created on first use; every later call returns that same object.
        if (loginCallbackInfo == null) {
            loginCallbackInfo = new CommonBackLoginInfo();
        }
        return loginCallbackInfo;
    }

    @Override
    public String toString()
    {
        // Every value is written inside quotes, the int and boolean ones too, and sessionId is
        // left out.
        return "{\"statusCode\":\"" + this.statusCode + "\", \"userName\":\"" + this.userName + "\"" + ",\"userId\" : \"" + this.userId + "\"" + ",\"platformChanleId\" : \"" + this.platformChanleId + "\" " + ",\"timestamp\" :  \"" + this.timestamp + "\" " + ",\"isChangeUser\" :  \"" + this.isChangeUser + "\"" + "}";
    }
}
