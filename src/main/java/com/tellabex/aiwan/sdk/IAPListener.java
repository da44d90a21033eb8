/*
 * Forwards the billing SDK's init and order results to IAPHandler as messages with the result code
 * in arg1, so they are handled on the main looper rather than on the calling thread.
 */
package com.tellabex.aiwan.sdk;

import android.content.Context;
import android.os.Message;

import mm.purchasesdk.PurchaseListener;

public class IAPListener implements PurchaseListener {
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	public void onInitFinish(int code) {
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH, code, 0);
		msg.sendToTarget();
	}

	public void onBillingFinish(int code) {
		Message msg = iapHandler.obtainMessage(IAPHandler.BILL_FINISH, code, 0);
		msg.sendToTarget();
	}
}
