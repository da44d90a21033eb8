package mm.purchasesdk;

import android.content.Context;

/**
 * Stand-in for the billing SDK, which no registry serves: it takes no payment. init reports
 * success; order answers unpaid unless a test has called setPaid(true).
 */
public class Purchase {
	private static final Purchase instance = new Purchase();
	private static boolean paid = false;

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, PurchaseListener listener) {
		listener.onInitFinish(PurchaseListener.RESULT_OK);
	}

	public void order(Context context, String payCode, int count, String userData, boolean repeated,
			PurchaseListener listener) {
		listener.onBillingFinish(paid ? PurchaseListener.RESULT_OK : PurchaseListener.RESULT_UNPAID);
	}
}
