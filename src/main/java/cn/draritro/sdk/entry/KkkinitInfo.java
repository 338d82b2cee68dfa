/*
 * Init settings set by the game: two string ids, a landS flag and x and y locations, each behind a
 * plain getter and setter. Until set, the ints stay 0 and the flag stays false.
 */
package cn.draritro.sdk.entry;

/**
 * 游戏初始化参数
 */
public class KkkinitInfo {
	private String fromId;
	private String gameId;
	private boolean landS;
	private int xLocation;
	private int yLocation;

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public boolean isLandS() {
		return landS;
	}

	public void setLandS(boolean landS) {
		this.landS = landS;
	}

	public int getxLocation() {
		return xLocation;
	}

	public void setxLocation(int xLocation) {
		this.xLocation = xLocation;
	}

	public int getyLocation() {
		return yLocation;
	}

	public void setyLocation(int yLocation) {
		this.yLocation = yLocation;
	}
}
