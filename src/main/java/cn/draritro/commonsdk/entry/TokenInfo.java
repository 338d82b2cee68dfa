/*
 * Reads access_token from login answer JSON.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 360 access token from the login answer's data.
 */
public class TokenInfo
{
    private String accessToken;

    /**
     * Never throws JSONException: on bad JSON or a missing key, the error is printed and
     * accessToken stays null.
     */
    public static TokenInfo pareJson(String data)
    {
        TokenInfo tokenInfo = new TokenInfo();
        try
        {
            tokenInfo.accessToken = new JSONObject(data).getString("access_token");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return tokenInfo;
    }

    public String getAccessToken()
    {
        return this.accessToken;
    }
}
