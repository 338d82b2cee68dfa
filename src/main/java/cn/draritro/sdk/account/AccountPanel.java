/*
 * Inflates the account layout and switches which of its stacked panels is visible. showPanel picks
 * a panel by index, and showCode shows any view inside the panels container, adding it first if it
 * has no parent. Each showPanel call recomputes the account line and the bind/unbind wording from
 * KkkService.currentUser. setClickListener tags the four action views 1 to 4 so that one listener
 * can tell them apart.
 */
package cn.draritro.sdk.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.util.ResUtil;

/**
 * 账户页 (kkk_fragment_account): 面板 5 为菜单, 1 修改密码, 2 绑定/解绑手机; showCode 显示验证码页面
 */
public class AccountPanel {
	public View scrollView;
	public EditText oldPasswordInput;
	public EditText newPasswordInput;
	public EditText phoneInput;
	private Context context;
	private ViewGroup panels;
	/**
	 * Holds the index last passed to showPanel; a direct showCode call leaves it at -1.
	 */
	private int currentPage;

	public AccountPanel(Context context) {
		this.context = context;
		scrollView = LayoutInflater.from(context).inflate(ResUtil.getId(context, "kkk_fragment_account", "layout"), null);
		panels = (ViewGroup) find("kkk_account_panels");
		oldPasswordInput = (EditText) find("kkk_change_password");
		newPasswordInput = (EditText) find("kkk_change_new_password");
		phoneInput = (EditText) find("kkk_binding_phNum");
		// Starts on the menu panel, index 5.
		showPanel(5);
	}

	private View find(String id) {
		return scrollView.findViewById(ResUtil.getId(context, id, "id"));
	}

	/** 菜单: 修改密码 1, 绑定手机 2; 修改密码提交 3; 获取验证码 4 */
	public void setClickListener(View.OnClickListener listener) {
		String[] ids = { "kkk_tv_password", "kkk_tv_phone", "kkk_change_submit", "kkk_binding_getAuthCode" };
		for (int i = 0; i < ids.length; i++) {
			// The tag is the 1-based position in ids, so kkk_change_submit gets 3.
			find(ids[i]).setTag(i + 1);
			find(ids[i]).setOnClickListener(listener);
		}
	}

	public void refreshChangePassword() {
		oldPasswordInput.setText("");
		newPasswordInput.setText("");
	}

	public void showPanel(int index) {
		// The argument indexes this array directly, and only indexes 1, 2 and 5 name a panel.
		String[] ids = { null, "kkk_change_password_panel", "kkk_binding_mobile_panel", null, null, "kkk_account_menu_panel" };
		showCode(find(ids[index]));
		// Set after showCode, because showCode resets it to -1.
		currentPage = index;
		// Counts as bound only when a user is logged in and boundAccount is non-empty; an empty
		// string counts as unbound.
		boolean bound = KkkService.currentUser != null && KkkService.currentUser.boundAccount != null
				&& KkkService.currentUser.boundAccount.length() > 0;
		((TextView) find("kkk_tv_account")).setText("账号：" + (KkkService.currentUser == null ? "" : KkkService.currentUser.userName)
				+ (bound ? "\n已绑定手机：" + KkkService.currentUser.boundAccount : ""));
		((Button) find("kkk_tv_phone")).setText(bound ? "解绑手机" : "绑定手机");
		((TextView) find("kkk_binding_title")).setText(bound ? "解绑手机" : "绑定手机");
	}

	/** 只显示给定的页面; 验证码页面在第一次显示时加入 */
	public void showCode(View page) {
		// A page that already has a parent is taken to be in panels and is not added again.
		if (page.getParent() == null) {
			panels.addView(page);
		}
		for (int i = 0; i < panels.getChildCount(); i++) {
			panels.getChildAt(i).setVisibility(panels.getChildAt(i) == page ? View.VISIBLE : View.GONE);
		}
		currentPage = -1;
	}

	public int getCurrentPage() {
		return currentPage;
	}
}
