/*
 * Provides test helpers and a runnable entry point. launch sets the SIM operator on Robolectric's
 * TelephonyManager, resets both billing stubs to failure and clears the Lua record. It then builds
 * MainActivity through setup() with the launcher intent. The start test reads the sim and sms
 * system properties, which default to 46000 and 3. It then wires the buy and failure callbacks to
 * handles 1 and 2, buys that point, and prints what Lua received.
 */
package com.evvator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.cookfl.leuu.huawei.MainActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talravo.smsPack.TestJavaLua;

/**
 * The start: launches the game as Android would, on the SIM operator given by -Dsim, then makes
 * the calls that the game's Lua makes and buys the point given by -Dsms.
 * mvn -B test -Dtest=Start -Dsim=46000 -Dsms=3
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Launches MainActivity from the launcher intent on the given SIM operator; billing unpaid. */
	public static MainActivity launch(String sim) {
		Application app = RuntimeEnvironment.getApplication();
		// Must be set before the activity is built, because init reads the operator once, when it
		// picks the type.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(sim);
		GameInterface.result = 2;
		EgamePay.result = 2;
		Cocos2dxLuaJavaBridge.received.clear();
		Cocos2dxLuaJavaBridge.released.clear();
		return Robolectric.buildActivity(MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
	}

	@Test
	public void start() {
		launch(System.getProperty("sim", "46000"));
		TestJavaLua.closeAndroidLoading();
		TestJavaLua.setGetBuyFun(1);
		TestJavaLua.setGeFailureFun(2);
		TestJavaLua.setSms(Integer.parseInt(System.getProperty("sms", "3")));
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Lua received: " + Cocos2dxLuaJavaBridge.received);
	}
}
