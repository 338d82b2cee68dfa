/*
 * Public fields holding one QQ login's tokens, openid, pf and uid.
 */
package cn.draritro.commonsdk.entry;

public class QQuserInfo
{
    public String accessToken;
    public String openid;
    public String payToken;
    public String pf;
    public String pkey;
    public String uid;
}
