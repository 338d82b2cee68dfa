package cn.draritro.sdk.entry;

/**
 * 广告/浮标菜单项：name 标题，img 图标，img2 选中图标，goUrl 链接，view 为 "0" 时显示
 */
public class AdItem {
	public String name;
	public String img;
	public String img2;
	public String goUrl;
	/**
	 * Visibility is compared as the string "0", not as a number.
	 */
	public String view;
}
