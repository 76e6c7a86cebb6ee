/*
 * Drives the app through TestJavaLua the way the game's Lua would, after Start.launch has set the
 * SIM operator. Each test checks what reached Lua through the bridge's record, what was printed,
 * and which dialogs and toasts appeared. Before each test, standard output goes to a buffer,
 * userData is zeroed, and the buy and failure callbacks get handles 1 and 2. A purchase therefore
 * records "1:point" and a failure "2:point". Messages posted to the main looper run only when
 * output() or click() idles it, so assertions on them must come after one of these.
 */
package com.evvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.cookfl.leuu.huawei.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import talravo.smsPack.TestJavaLua;

/** Each call that the game's Lua makes, on the app that Start.launch starts. */
@RunWith(RobolectricTestRunner.class)
public class LuaCallsTest {

	/**
	 * Kept so restoreOutput can put the real stream back after each test.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * This is the same list that launch clears, so it holds only the calls since the current
	 * test's last launch.
	 */
	private final List<String> lua = Cocos2dxLuaJavaBridge.received;

	@Before
	public void captureOutput() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// userData and cmcc are static and live across tests, so each test must reset what it
		// changes.
		Arrays.fill(JNIInit.userData, 0);
		TestJavaLua.setGetBuyFun(1);
		TestJavaLua.setGeFailureFun(2);
	}

	@After
	public void restoreOutput() {
		System.setOut(stdout);
	}

	private String output() throws Exception {
		// Idles first so that posted handler messages print before the buffer is read.
		shadowOf(Looper.getMainLooper()).idle();
		return out.toString("UTF-8");
	}

	private void click(int button) {
		shadowOf(Looper.getMainLooper()).idle();
		// Acts on the most recent dialog, so the dialog meant must be the last one shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsLoadingUntilLuaClosesIt() {
		Start.launch("46000");
		assertTrue(MainActivity.dialog.isShowing());
		TestJavaLua.closeAndroidLoading();
		assertFalse(MainActivity.dialog.isShowing());
	}

	@Test
	public void gameStartCallsLuaOnceAndReleasesTheHandle() {
		Start.launch("46000");
		TestJavaLua.setGameStartFun(7);
		TestJavaLua.startGame();
		assertEquals(Arrays.asList("7:success"), lua);
		assertEquals(Arrays.asList(7), Cocos2dxLuaJavaBridge.released);
	}

	@Test
	public void chinaMobilePurchaseGoesThroughMigu() throws Exception {
		Start.launch("46000");
		GameInterface.result = 1;
		// On 46000 this reaches GameInterface.doBilling. Result 1 records "1:3", that is, the buy
		// handle 1 with point 3. Failure and cancel both record "2:3", because a cancel is
		// reported as a failure.
		TestJavaLua.setSms(3);
		assertTrue(output().contains("GameInterface.doBilling 001 171000000000"));
		assertEquals(Arrays.asList("1:3"), lua);
		GameInterface.result = 2;
		TestJavaLua.setSms(3);
		output();
		assertEquals("2:3", lua.get(1));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("失败"));
		GameInterface.result = 3;
		TestJavaLua.setSms(3);
		output();
		assertEquals(Arrays.asList("1:3", "2:3", "2:3"), lua);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("取消"));
	}

	@Test
	public void chinaTelecomPurchaseGoesThroughEgame() throws Exception {
		Start.launch("46003");
		EgamePay.result = 1;
		TestJavaLua.setSms(2);
		// On 46003 the purchase goes to EgamePay; the printed params carry the tool alias for
		// point 2.
		assertTrue(output().contains("toolsAlias=5127384"));
		assertEquals(Arrays.asList("1:2"), lua);
		assertEquals("道具支付成功", ShadowToast.getTextOfLatestToast());
		EgamePay.result = 2;
		TestJavaLua.setSms(2);
		output();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("失败"));
		EgamePay.result = 3;
		TestJavaLua.setSms(2);
		output();
		assertEquals(Arrays.asList("1:2", "2:2", "2:2"), lua);
		assertEquals("道具支付已取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherSimOrSwitchedOffTypeOnlyLogs() throws Exception {
		try {
			// Runs twice. An empty operator gives type 3. After the first pass switches cmcc[0]
			// off, 46000 also falls to type 3 in getType. Both passes only print and send nothing
			// to Lua.
			for (String sim : new String[] { "", "46000" }) {
				Start.launch(sim);
				TestJavaLua.setSms(5);
				assertTrue(output().endsWith("触发第三方支付，计费点ID:5,金额￥30.0\n"));
				assertTrue(lua.isEmpty());
				JNIInit.cmcc[0] = JNIInit.ChinaOFF;
			}
		} finally {
			// Restores the shared switch even if an assertion fails, so later tests still see
			// China Mobile on.
			JNIInit.cmcc[0] = JNIInit.ChinaON;
		}
	}

	@Test
	public void oneKeyPointsMapToEightNineAndTen() throws Exception {
		Start.launch("");
		// Each pair is {index passed, point expected}: 80, 90 and 100 become points 8, 9 and 10,
		// while 7 stays 7. The amount expected is row id minus 1, column 1 of simTemp, parsed as a
		// double.
		int[][] indexAndId = { { 80, 8 }, { 90, 9 }, { 100, 10 }, { 7, 7 } };
		for (int[] pair : indexAndId) {
			TestJavaLua.setSms(pair[0]);
			assertTrue(output().endsWith("计费点ID:" + pair[1] + ",金额￥"
					+ Double.parseDouble(JNIInit.simTemp[pair[1] - 1][1]) + "\n"));
		}
	}

	@Test
	public void isGetCMCCOnlyOnChinaMobile() {
		Start.launch("46000");
		assertTrue(TestJavaLua.isGetCMCC());
		Start.launch("46003");
		assertFalse(TestJavaLua.isGetCMCC());
	}

	@Test
	public void exitAsksAndFinishesOnConfirm() {
		MainActivity activity = Start.launch("46000");
		TestJavaLua.setExit();
		// Cancelling the exit dialog keeps the activity; confirming finishes it.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		TestJavaLua.setExit();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void telOpensTheDialer() {
		MainActivity activity = Start.launch("46000");
		TestJavaLua.setUmengData("tel");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void dataEventsAreLoggedWithTheirKind() throws Exception {
		Start.launch("46000");
		TestJavaLua.setUmengData("boss");
		TestJavaLua.setUmengStartLevel("L1");
		TestJavaLua.setUmengFinishLevel("L2");
		TestJavaLua.setUmengFailLevel("L3");
		TestJavaLua.setUmengData("baidu");
		String log = output();
		assertTrue(log.contains("事件:boss\n进入关卡:L1\n完成关卡:L2\n失败关卡:L3\n"));
		// "baidu" is not one of the logged kinds, so nothing about it may appear.
		assertFalse(log.contains("baidu"));
	}

	@Test
	public void redeemCodeSendsItsMoneyOnlyWhenKnown() {
		Start.launch("46000");
		// codeTemp is static, so this one-code table stays for later tests in the same run.
		JniTestManager.codeTemp = new String[][] { { "TESTCODE", "500" } };
		TestJavaLua.setActiveCodeFun(9);
		// Tries an empty, an unknown and a known code; only the known one reaches Lua, as "9:500".
		for (String code : new String[] { "", "WRONG", "TESTCODE" }) {
			TestJavaLua.checkActiveCode();
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(code);
			click(DialogInterface.BUTTON_POSITIVE);
			if (code.length() == 0)
				assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
			else if (code.equals("WRONG"))
				assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(Arrays.asList("9:500"), lua);
	}

	@Test
	public void treasureBoxSendsDiamondsAndCoinsTwoSecondsLaterOnTheGLThread() throws Exception {
		Start.launch("46000");
		// Built but never set up; it only serves as JniTestManager.instance, so GL work lands in
		// its queue.
		GLThreadActivity game = Robolectric.buildActivity(GLThreadActivity.class).get();
		JniTestManager.instance = game;
		JNIInit.userData[2] = 5;
		JNIInit.userData[3] = 7;
		TestJavaLua.setCoolUserFun1(21);
		TestJavaLua.setCoolUserFun2(22);
		JNIInit.getCoolUser();
		output();
		assertTrue(lua.isEmpty());
		// Waits up to five seconds for the delayed work, which must not have reached Lua yet;
		// running it sends userData[2] and userData[3] to handles 21 and 22.
		Runnable glWork = game.glThread.poll(5, TimeUnit.SECONDS);
		output();
		assertTrue(lua.isEmpty());
		glWork.run();
		assertEquals(Arrays.asList("21:5", "22:7"), lua);
	}

	/** The game whose GL thread runs its queue only when the test says. */
	public static class GLThreadActivity extends MainActivity {
		/**
		 * Holds GL work until the test runs it, so the test controls when Lua gets the values.
		 */
		final BlockingQueue<Runnable> glThread = new LinkedBlockingQueue<Runnable>();

		@Override
		public void runOnGLThread(Runnable runnable) {
			glThread.add(runnable);
		}
	}

	@Test
	public void switchesFollowUserDataAndFormalBuild() {
		Start.launch("46000");
		// With userData[0] set but userData[1] not, both switches are off. With both set and a
		// formal build, both are on. Clearing userData[0] turns native sound off again.
		JNIInit.userData[0] = 1;
		assertFalse(TestJavaLua.isupDataOpen());
		assertFalse(TestJavaLua.isNativeSoundOpen());
		JNIInit.userData[1] = 1;
		JniTestManager.g_FORMAL = true;
		assertTrue(TestJavaLua.isupDataOpen());
		assertTrue(TestJavaLua.isNativeSoundOpen());
		JNIInit.userData[0] = 0;
		assertFalse(TestJavaLua.isNativeSoundOpen());
	}

	@Test
	public void formalMiguPurchaseIsBracketedByFasterLoader() throws Exception {
		Start.launch("46000");
		TestJavaLua.setSms(3);
		// The first purchase must print no FasterLoader.faster, so this relies on the launch
		// leaving g_FORMAL false.
		assertFalse(output().contains("FasterLoader.faster"));
		JniTestManager.g_FORMAL = true;
		TestJavaLua.setSms(3);
		String log = output();
		// faster must be printed, and before free, so the Migu purchase runs between the two.
		assertTrue(log.indexOf("FasterLoader.faster") < log.indexOf("FasterLoader.free"));
		assertTrue(log.indexOf("FasterLoader.faster") > 0);
	}
}
