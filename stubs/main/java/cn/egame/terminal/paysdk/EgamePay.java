// Stand-in for the egame billing SDK (cn.egame.terminal.paysdk.EgamePay): no store here, so a
// payment answers unpaid (payFailed) unless a test has set answerPaidOnce for the next one.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	// Tests only: the next pay() answers paid, then this is cleared.
	public static boolean answerPaidOnce;

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (answerPaidOnce) {
			answerPaidOnce = false;
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}

	// Stands in for the SDK's exit dialog.
	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?").setCancelable(false)
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}

	public static void moreGame(Activity activity) {
		Log.d("EgamePay", "moreGame");
	}
}
