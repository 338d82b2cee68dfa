package cn.draritro.commonsdk.entry;

/**
 * The 360 user the app server answers for an access token.
 */
public class QihooUserInfo
{
    private String id;
    private String name;

    public QihooUserInfo(String paramString1, String paramString2)
    {
        this.id = paramString1;
        this.name = paramString2;
    }

    public String getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name;
    }
}
