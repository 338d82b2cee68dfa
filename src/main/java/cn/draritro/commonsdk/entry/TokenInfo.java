package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 360 access token from the login answer's data.
 */
public class TokenInfo
{
    private String accessToken;

    public static TokenInfo pareJson(String paramString)
    {
        TokenInfo localTokenInfo = new TokenInfo();
        try
        {
            localTokenInfo.accessToken = new JSONObject(paramString).getString("access_token");
        }
        catch (JSONException localJSONException)
        {
            localJSONException.printStackTrace();
        }
        return localTokenInfo;
    }

    public String getAccessToken()
    {
        return this.accessToken;
    }
}
