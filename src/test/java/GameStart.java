/*
 * Drives the game step by step: each step either presses a button on the latest dialog or calls a
 * static method found by reflection. After each step the main looper is drained and any new
 * dialog, started intent or vibrator state is printed.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.tellabex.aiwan.sdk.CocosVibrator;
import com.tellabex.aiwan.sdk.SdkManager;
import com.tellabex.xmxx205.YDMM2.Activity.GameActivity;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Starts the game under Robolectric and makes the native game's calls given in -Dcalls, such as
 * "sendSms 3,ok,openUrl 0,Vibrate true,exitGame,cancel"; ok and cancel press the dialog's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() throws Exception {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Runs the messages posted during startup, so a toast they show is there to read.
		ShadowLooper.idleMainLooper();
		System.out.println("started " + activity + ", toast: " + ShadowToast.getTextOfLatestToast());
		// An unset property splits to a single empty string, which the check below skips.
		for (String step : System.getProperty("calls", "").split(",")) {
			step = step.trim();
			if (step.isEmpty()) {
				continue;
			}
			System.out.println("> " + step);
			// Remembered so a dialog opened by this step can be told from an earlier one; ok and
			// cancel need it to be non-null.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			if (step.equals("ok") || step.equals("cancel")) {
				before.getButton(step.equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			} else {
				// "sendSms 3" gives call("sendSms", "3"), while a bare name such as "exitGame"
				// passes null.
				String[] parts = step.split(" ");
				Object ret = call(parts[0], parts.length > 1 ? parts[1] : null);
				if (ret != null) {
					System.out.println("returned " + ret);
				}
			}
			ShadowLooper.idleMainLooper();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Reference comparison, so pressing a button on an already shown dialog prints no
			// dialog again.
			if (dialog != null && dialog != before) {
				View view = shadowOf(dialog).getView();
				System.out.println("dialog: " + shadowOf(dialog).getTitle()
						+ (view instanceof TextView ? " / " + ((TextView) view).getText() : ""));
			}
			// Taking the intent removes it from the queue, so each one is printed once.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				System.out.println("intent: " + intent.getAction() + " " + intent.getDataString());
			}
			if (step.startsWith("Vibrate")) {
				ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
				System.out.println("vibrator: vibrating " + vibrator.isVibrating() + ", ms " + vibrator.getMilliseconds()
						+ ", pattern " + Arrays.toString(vibrator.getPattern()) + ", repeat " + vibrator.getRepeat());
			}
		}
	}

	/**
	 * Matches by name and arity: no parameters for a null arg, one otherwise. "true" or "false"
	 * only reach a boolean parameter and other text only an int one, so "Vibrate true" and
	 * "Vibrate 200" pick different overloads. SdkManager is searched before CocosVibrator and the
	 * first fit wins; non-numeric text for an int parameter throws NumberFormatException.
	 */
	private static Object call(String name, String arg) throws Exception {
		boolean isBoolean = "true".equals(arg) || "false".equals(arg);
		for (Class<?> type : new Class<?>[] {SdkManager.class, CocosVibrator.class}) {
			for (Method method : type.getMethods()) {
				Class<?>[] params = method.getParameterTypes();
				if (!method.getName().equals(name) || params.length != (arg == null ? 0 : 1)) {
					continue;
				}
				if (arg == null) {
					return method.invoke(null);
				}
				if (params[0] == boolean.class && isBoolean) {
					return method.invoke(null, Boolean.parseBoolean(arg));
				}
				if (params[0] == int.class && !isBoolean) {
					return method.invoke(null, Integer.parseInt(arg));
				}
			}
		}
		// Reached when no method in either class fits the name, the arity and the argument type.
		throw new IllegalArgumentException("no such call: " + name);
	}
}
