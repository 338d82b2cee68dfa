package com.peltetra.framework;

public class GameUserInfo {
	// "0" 进入游戏, "1" 创建角色, "2" 角色升级
	public String logType;
	public String gameUserID;
	public String gameUserName;
	public String level;
	public String zoneID;
	public String zoneName;
}
