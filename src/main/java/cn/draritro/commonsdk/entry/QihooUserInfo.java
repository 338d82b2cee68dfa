package cn.draritro.commonsdk.entry;

/**
 * The 360 user the app server answers for an access token.
 */
public class QihooUserInfo
{
    private String id;
    private String name;

    /**
     * Both values come from the server's "id" and "name" in AccessTokenTask.
     */
    public QihooUserInfo(String id, String name)
    {
        this.id = id;
        this.name = name;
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
