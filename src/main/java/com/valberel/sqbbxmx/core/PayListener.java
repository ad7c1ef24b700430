/*
 * Receives the egame payment SDK callbacks: each outcome clears the shared isPaying flag on
 * GdxFrame.me and logs the result under the "pay" tag.
 */
package com.valberel.sqbbxmx.core;

import android.util.Log;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

public class PayListener implements EgamePayListener {

	@Override
	public void payCancel(Map<String, String> paramMap) {
		GdxFrame.me.isPaying = false;
		Log.d("pay", "cancel");
	}

	@Override
	public void payFailed(Map<String, String> paramMap, int paramInt) {
		GdxFrame.me.isPaying = false;
		Log.d("pay", "fail");
	}

	@Override
	public void paySuccess(Map<String, String> map) {
		// success() runs before the flag is cleared, so it runs while a payment still counts as in
		// progress.
		GdxFrame.me.success();
		GdxFrame.me.isPaying = false;
		Log.d("pay", "success");

	}

}
