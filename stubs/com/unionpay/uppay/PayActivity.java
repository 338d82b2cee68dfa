/*
 * Plain stand-in for UnionPay's pay screen, not the vendor's code. It answers pay_result "fail" (unpaid) unless a
 * test sets paid, and "fail" too when no order number (tn) came with it.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	public static boolean paid = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean ok = paid && getIntent().getStringExtra("tn") != null;
		setResult(RESULT_OK, new Intent().putExtra("pay_result", ok ? "success" : "fail"));
		finish();
	}
}
