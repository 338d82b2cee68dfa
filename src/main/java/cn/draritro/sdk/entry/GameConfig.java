/*
 * Turns a server JSON reply into a game configuration. The reply holds a status code and then
 * either a failure message or a config block with links, a support list, a balance list, a notice
 * and a banner list. parseGameConfig is the only producer here. The list fields are raw Lists
 * holding ServiceItem, MoneyItem and AdItem objects respectively. Callers must check code before
 * reading the data fields, because they are filled only when code is 0.
 */
package cn.draritro.sdk.entry;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏配置
 *
 */
public class GameConfig {
	public int code ;
	public String message;

	public String game;
	public List serviceList;// 客服列表
	public List moneyList;//余额列表
	public List bannerList;// 广告列表
	public String bbs;
	public int useSft ;
	public String libao;

	/**
	 *  客服备注
	 */
	public String serviceRemark;
	/**
	 * 兑换余额提示
	 */
	public String moneyPrompt;
	/**
	 * 通知类型
	 */
	public String noticeType;
	/**
	 * 通知标题
	 */
	public String noticeTitle;
	/**
	 * 通知内容
	 */
	public String noticeContent;

	public String gonglue;

	/**
	 * 我的礼包
	 */
	public String myLibao;

	public String xsk;

	public String receiveXsk;

	public String receiveLibao;

	/**
	 * Returns null for null or empty input, for text that is not a JSON object, and for any
	 * exception other than JSONException. A JSONException raised after the object is created
	 * returns the object as filled so far. Fields are set in source order, so a missing key such
	 * as "bbs" leaves every later field null. A reply lacking "code" yields an object with code 0
	 * and nothing else set.
	 */
	public static GameConfig parseGameConfig(String jsonStr) {
		GameConfig config = null;
		try {
			if (TextUtils.isEmpty(jsonStr)) return null;
			JSONObject jsonObject = new JSONObject(jsonStr);
			config = new GameConfig();
			config.code = jsonObject.getInt("code");
			if (config.code == 0) {
				JSONObject dataObject = jsonObject.getJSONObject("data");
				JSONObject infoObject = dataObject.getJSONObject("config");
				config.game = infoObject.getString("game");
				config.serviceRemark = infoObject.getJSONObject("service").getString("remark");
				config.bbs = infoObject.getString("bbs");
				config.gonglue = infoObject.getString("gonglue");
				config.libao = infoObject.getString("libao");
				config.useSft = infoObject.getInt("use_sft");
				config.myLibao = infoObject.getString("mylibao");
				config.xsk = infoObject.getString("xsk");
				config.receiveXsk = infoObject.getString("receivexsk");
				config.receiveLibao = infoObject.getString("receivelibao");
				//客服
				JSONArray serviceArray = infoObject.getJSONObject("service").getJSONArray("info");
				// The list is assigned before the loop, so a bad entry leaves it partly filled
				// rather than null.
				config.serviceList = new ArrayList();
				for (int i = 0; i < serviceArray.length(); i++) {
					ServiceItem item = new ServiceItem();
					item.name = serviceArray.getJSONObject(i).getString("name");
					item.number = serviceArray.getJSONObject(i).getString("number");
					config.serviceList.add(item);
				}
				//兑换余额
				config.moneyPrompt = infoObject.getJSONObject("money").getString("prompt");
				config.moneyList = new ArrayList();
				JSONArray moneyArray = infoObject.getJSONObject("money").getJSONArray("list");
				for (int i = 0; i < moneyArray.length(); i++) {
					MoneyItem item = new MoneyItem();
					item.id = moneyArray.getJSONObject(i).getInt("id");
					item.name = moneyArray.getJSONObject(i).getString("name");
					item.message = moneyArray.getJSONObject(i).getString("message");
					item.view = moneyArray.getJSONObject(i).getString("view");
					config.moneyList.add(item);
				}
				//通知
				config.noticeType = infoObject.getJSONObject("notice").getString("type");
				config.noticeTitle = infoObject.getJSONObject("notice").getString("title");
				config.noticeContent = infoObject.getJSONObject("notice").getString("content");
				//广告
				JSONArray bannerArray = infoObject.getJSONArray("list");
				config.bannerList = new ArrayList();
				for (int i = 0; i < bannerArray.length(); i++) {
					AdItem item = new AdItem();
					item.name = bannerArray.getJSONObject(i).getString("name");
					item.img = bannerArray.getJSONObject(i).getString("img");
					item.img2 = bannerArray.getJSONObject(i).getString("img2");
					item.goUrl = bannerArray.getJSONObject(i).getString("gourl");
					item.view = bannerArray.getJSONObject(i).getString("view");
					config.bannerList.add(item);
				}
			} else {
				// Re-parses the raw text to read data.message. If that fails in any way, the fixed
				// default text is used, so message is always set on this path.
				try{
					JSONObject data = new JSONObject(jsonStr).getJSONObject("data");
					config.message = data.getString("message");
				}catch (Exception e){
					config.message = "游戏缺少配置信息，请联系示例平台运营配置！~";
				}
			}
			return config;
		} catch (JSONException e) {
			e.printStackTrace();
			// 解析出错时返回已解析的部分配置
			return config;
		}catch (Exception e){
			return null;
		}

	}

}
