package nativegame;

import com.tellabex.aiwan.sdk.SdkManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game library, which is not rebuilt here: a Robolectric shadow that takes
 * SdkManager's two native callbacks, prints each call and keeps it in calls.
 */
@Implements(SdkManager.class)
public class ShadowSdkManager {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void GetSmsResult(int chargeId, int ret) {
		record("GetSmsResult(" + chargeId + ", " + ret + ")");
	}

	@Implementation
	protected static void exitGameCallBack() {
		record("exitGameCallBack()");
	}

	private static void record(String call) {
		System.out.println(call);
		calls.add(call);
	}
}
