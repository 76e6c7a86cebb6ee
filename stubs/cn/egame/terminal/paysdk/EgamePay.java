/*
 * pay charges nothing and answers the listener at once from result.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for China Telecom's billing SDK, which no registry serves. No payment is made: pay
 * answers payFailed.
 */
public class EgamePay {

	/** The answer of pay: 1 paid, 2 failed, other cancelled. Only tests change it. */
	public static int result = 2;

	public static void init(Activity activity) {
		System.out.println("EgamePay.init");
	}

	public static void pay(Activity activity, Map params, EgamePayListener listener) {
		System.out.println("EgamePay.pay " + params);
		if (result == 1)
			listener.paySuccess(params);
		else if (result == 2)
			listener.payFailed(params, -1);
		else
			listener.payCancel(params);
	}
}
