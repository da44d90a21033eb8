package mm.purchasesdk;

/** Part of the billing SDK's stand-in: what Purchase tells of init and of each order. */
public interface PurchaseListener {
	int RESULT_OK = 0;
	int RESULT_UNPAID = 1;

	void onInitFinish(int code);

	void onBillingFinish(int code);
}
