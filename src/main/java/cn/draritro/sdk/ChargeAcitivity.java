/*
 * Builds the charge screen from a layout found by name. The amount is the intent's fee, or, when
 * pay_type is false, the configured money item the user checks. Each pay button's tag is its index
 * in PAY_BUTTONS. Index 0 only opens the card form; every other index builds a fresh PayInfo and
 * passes it to ChargeRequestThread with a ChargeHandler. The UnionPay result comes back through
 * onActivityResult.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.draritro.sdk.account.DialogUtil;
import cn.draritro.sdk.entry.MoneyItem;
import cn.draritro.sdk.entry.PayInfo;
import cn.draritro.sdk.entry.PayOrder;
import cn.draritro.sdk.util.ResUtil;
import cn.draritro.sdk.util.ToastUtil;

import java.util.List;

/**
 * 充值界面: 选择支付方式(1 充值卡, 2 支付宝, 3 财付通, 4/5 银联, 6 微信), 向服务器下单后交给对应的支付渠道.
 */
public class ChargeAcitivity extends Activity implements View.OnClickListener {
	/**
	 * The position in this array becomes each button's tag, so the order decides the type passed
	 * on: 0 opens the card form, 1 submits the card, and 2 to 6 follow the class comment.
	 */
	private static final String[] PAY_BUTTONS = { "kkk_charge_card", "kkk_charge_card_submit", "kkk_charge_alipay", "kkk_charge_tenpay",
			"kkk_charge_unionpay", "kkk_charge_credit", "kkk_charge_wechat" };
	/**
	 * Indexed by the checked button's position in the card-type group, so the group must list its
	 * buttons in this order: SZX, UNICOM, TELECOM.
	 */
	private static final String[] CARD_TYPES = { "SZX", "UNICOM", "TELECOM" };

	boolean requestCancelled = false;
	Dialog progressDialog;
	DialogInterface.OnCancelListener cancelListener = new ChargeCancelListener(this);
	PayOrder payOrder;
	long payStartTime;
	String unionPayMode = "00";
	Handler uiHandler = new Handler();

	private List moneyList;
	private RadioGroup moneyGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getId(this, "kkk_charge", "layout"));
		Intent intent = getIntent();

		TextView amountText = (TextView) findView("kkk_charge_amount");
		moneyGroup = (RadioGroup) findView("kkk_charge_money");
		// 游戏没有给金额时, 从配置的金额列表中选
		if (intent.getBooleanExtra("pay_type", true)) {
			// fee defaults to 0 when absent.
			amountText.setText("充值金额：" + intent.getIntExtra("fee", 0) + "元");
		} else {
			amountText.setText(KkkService.getLoginInfo(this).moneyPrompt);
			moneyList = KkkService.getLoginInfo(this).moneyList;
			for (int i = 0; i < moneyList.size(); i++) {
				RadioButton button = new RadioButton(this);
				button.setText(((MoneyItem) moneyList.get(i)).name);
				moneyGroup.addView(button);
				// The first item starts checked, so onClick finds a selection whenever the list is
				// non-empty.
				button.setChecked(i == 0);
			}
		}
		for (int i = 0; i < PAY_BUTTONS.length; i++) {
			View button = findView(PAY_BUTTONS[i]);
			// The index stored here is read back in onClick as the pay type.
			button.setTag(Integer.valueOf(i));
			button.setOnClickListener(this);
		}
	}

	private View findView(String name) {
		return findViewById(ResUtil.getId(this, name, "id"));
	}

	/** A new order's info each time: the card calls change the one they are given. */
	private PayInfo newPayInfo() {
		Intent intent = getIntent();
		PayInfo payInfo = new PayInfo();
		payInfo.fromId = intent.getStringExtra("from_id");
		payInfo.gameId = intent.getStringExtra("game_id");
		payInfo.account = intent.getStringExtra("uid");
		payInfo.serverId = intent.getStringExtra("area_id");
		payInfo.roleId = intent.getStringExtra("role_id");
		payInfo.roleName = intent.getStringExtra("role_name");
		payInfo.extInfo = intent.getStringExtra("callback_info");
		payInfo.amount = intent.getIntExtra("fee", 0);
		// The device id comes from the own SDK's shared config.
		payInfo.deviceId = KkkService.config.imei;
		return payInfo;
	}

	public void onClick(View v) {
		int type = ((Integer) v.getTag()).intValue();
		if (type == 0) {
			findView("kkk_charge_card_form").setVisibility(View.VISIBLE);
			return;
		}
		PayInfo payInfo = newPayInfo();
		// moneyList is set only on the configured-money path. The checked button's position picks
		// the item whose id replaces the fee, e.g. the second button uses item 1's id.
		if (moneyList != null) {
			payInfo.amount = ((MoneyItem) moneyList.get(moneyGroup.indexOfChild(findViewById(moneyGroup.getCheckedRadioButtonId())))).id;
		}
		if (type == 1) {
			RadioGroup cardTypes = (RadioGroup) findView("kkk_charge_card_type");
			payInfo.cardNo = ((EditText) findView("kkk_charge_card_no")).getText().toString();
			payInfo.cardPassword = ((EditText) findView("kkk_charge_card_pwd")).getText().toString();
			// E.g. the second card type checked gives "UNICOM".
			payInfo.cardType = CARD_TYPES[cardTypes.indexOfChild(findViewById(cardTypes.getCheckedRadioButtonId()))];
		}
		// Types 1 to 6 go to the request thread, and its reply goes to a handler that holds this
		// activity.
		new ChargeRequestThread(this, this, type, payInfo, new ChargeHandler(this)).start();
	}

	void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	// 银联支付的结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent ends here without any message.
		if (data == null) {
			return;
		}
		// The result is read from the extras and compared without regard to case; anything other
		// than success or cancel, including a missing value, counts as a failure.
		String result = data.getExtras().getString("pay_result");
		if ("success".equalsIgnoreCase(result)) {
			DialogUtil.showPaySuccess(this);
		} else if ("cancel".equalsIgnoreCase(result)) {
			ToastUtil.show(this, "您已取消支付");
		} else {
			DialogUtil.showMessage(this, "支付失败，如发现金额被扣，请联系客服，谢谢!", true);
		}
	}
}
