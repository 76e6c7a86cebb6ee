/*
 * Imitates the Migu billing calls. doBilling takes no payment and answers at once with the fixed
 * result, and exit shows a plain confirm dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for China Mobile's Migu billing SDK, which no registry serves. No payment is made:
 * doBilling answers unpaid (2, failure).
 */
public class GameInterface {

	/** The answer of doBilling: 1 paid, 2 failed, other cancelled. Only tests change it. */
	public static int result = 2;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity act) {
		System.out.println("GameInterface.initializeApp");
	}

	public static void doBilling(Context context, boolean showUi, boolean repeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		System.out.println("GameInterface.doBilling " + billingIndex + " " + cpParam);
		callback.onResult(result, billingIndex, null);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("确定退出游戏？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	public static void viewMoreGames(Context context) {
		System.out.println("GameInterface.viewMoreGames");
	}

	public static boolean isMusicEnabled() {
		return true;
	}
}
