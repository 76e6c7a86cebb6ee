/*
 * Connects the Lua game scripts to the JniTestManager billing layer through static calls. init
 * hands JniTestManager the product table, the build flags and the per-channel switches. The other
 * methods forward queries, SMS modes, event tags and handler message codes to JniTestManager. The
 * result callbacks move onto the GL thread and call Lua functions named in TestJavaLua. Those
 * callbacks cast JniTestManager.instance to MainActivity, so it must hold one before any of them
 * runs.
 */
package com.evvator;

import android.app.Activity;

import com.cookfl.leuu.huawei.MainActivity;
import com.leuu.android.ApplicationHelper;

import talravo.smsPack.TestJavaLua;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * 初始化SDK
 */
public class JNIInit {

	/**
	 * 商品数据表, 表顺序对应, 新增的从这里添加
	 */
	public static String simTemp[][] = {
			/* 名称 价格 移动计费代码 电信计费代码 联通计费代码 服务端代码 服务端子代码 */
			{ "特价礼包", "0.1", "30000897549701", "5127383", "001", "001",
					"001" },
			{ "半价礼包", "2", "30000897549701", "5127384", "002", "001", "020" },
			{ "全部获取", "10", "30000897549701", "5127385", "003", "001", "100" },
			{ "VIP特权", "6", "30000897549702", "5127386", "004", "002", "060" },
			{ "所有武器一键满级", "30", "30000897549705", "5127387", "005", "001",
					"300" },
			{ "获取11000钞票", "2", "30000897549703", "5127388", "006", "003", "020" },
			{ "获取30000钞票", "5", "30000897549704", "5127389", "007", "004", "050" },
			{ "获取50000钞票", "8", "30000897549705", "5127390", "008", "005", "080" },
			{ "获取100000钞票", "15", "30000897549706", "5127391", "009", "006", "150" },
			{ "获取200000钞票", "20", "30000897549707", "5115691", "010", "001", "200" },
			{ "购买300000钞票", "30", "30000897549708", "5127393", "011", "007", "300" },
			{ "新全部获取", "20", "30000897549709", "5127394", "012", "008", "200" },
			{ "首充礼包", "0.1", "30000897549710", "5127383", "001", "001", "001" },
			{ "特惠礼包", "0.1", "30000897549711", "5127383", "001", "001", "001" }

	};

	// 开启标记
	protected static final int ChinaON = 1;
	// 关闭标记
	protected static final int ChinaOFF = 0;
	public static final int MIGU_CODE = 10;

	/**
	 * 支持的计费类型列表
	 */
	public static int[] cmcc = { ChinaON, ChinaOFF, ChinaON, ChinaON, ChinaOFF };
	/**
	 * Six slots handed to JniTestManager.init with cmcc; nothing shown writes to them, so each
	 * slot is zero when init receives it.
	 */
	public static int[] userData = new int[6];

	/**
	 * 初始化SDK、游戏数据、计费点数据
	 */
	public static void init(Activity activity) {
		/**
		 * 设置计费点数据
		 */
		JniTestManager.setSmsData("YOUR_APP_ID",
				"YOUR_APP_KEY", simTemp);
		/*
		 * 设置调试开关
		 */
		JniTestManager.g_FORMAL = false;

		// Runs after setSmsData and the g_FORMAL assignment, so the product table and the formal
		// flag are already in place when init starts.
		JniTestManager.init(activity, "17", "032", cmcc, userData);

		JniTestManager.setDebug(false);
	}

	/**
	 * 获得百宝箱钻石数量监听
	 */
	public void sendCoolUserLater() {
		Timer myTimer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				myTimer.cancel();
				((MainActivity) JniTestManager.instance).runOnGLThread(new Runnable() {

					@Override
					public void run() {
						// Slot 2 goes to the first Lua function in CoolUserFun and slot 3 to the
						// second, each as a decimal string, so 150 arrives as "150".
						int diamond = JniTestManager.getCoolUser(2);
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
								TestJavaLua.CoolUserFun[0], "" + diamond);
						int coins = JniTestManager.getCoolUser(3);
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
								TestJavaLua.CoolUserFun[1], "" + coins);
					}
				});
			}
		};
		// This runs once, 2000 ms after the call, and does not repeat; the task then ends the Timer's
		// thread. The task fires on the Timer thread, which is why it hops to the GL thread, where
		// Lua runs, before reading values.
		myTimer.schedule(task, 2000);
	}

	/**
	 * 是否获取移动计费
	 */
	public static boolean isGetCMCC() {
		return JniTestManager.isGetCMCC();
	}

	/**
	 * 是否正式版
	 */
	public static boolean IsFormal() {
		return JniTestManager.IsFormal();
	}

	/**
	 * 获取当前支持的计费类型
	 */
	public static void getType() {
		JniTestManager.getType();
	}

	/**
	 * 获得百宝箱
	 */
	public static void getCoolUser() {
		// Returns nothing to the caller; it only forwards to JniTestManager.setCoolUser.
		JniTestManager.setCoolUser();

	}

	/**
	 * 购买成功
	 * 
	 * @param simID
	 */
	public static void GetBuy(int simID) {
		((MainActivity) JniTestManager.instance).runOnGLThread(new Runnable() {

			@Override
			public void run() {
				// The simID argument goes unused: Lua receives JniTestManager.SIM_ID as it reads
				// when this Runnable runs on the GL thread, not at call time, so SIM_ID 3 arrives
				// as "3".
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
						TestJavaLua.GetBuyFun, JniTestManager.SIM_ID + "");
			}
		});

	}

	/**
	 * 购买失败
	 * 
	 * @param simID
	 */
	public static void GeFailure(int simID) {
		((MainActivity) JniTestManager.instance).runOnGLThread(new Runnable() {

			@Override
			public void run() {
				// As in GetBuy, the string comes from SIM_ID when the Runnable runs, not from the
				// simID argument.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
						TestJavaLua.GeFailureFun, JniTestManager.SIM_ID + "");
			}
		});

	}

	public static void setActiveCode(int money) {
		((MainActivity) JniTestManager.instance).runOnGLThread(new Runnable() {

			@Override
			public void run() {
				// The money argument goes unused; Lua receives JniTestManager.CODE_MONEY as a
				// string, read when the Runnable runs.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
						TestJavaLua.ActiveCodeFun,
						JniTestManager.CODE_MONEY + "");
			}
		});

	}

	/**
	 * 退出监听
	 */
	public static void setExitLinister() {
		ApplicationHelper.exit();
	}

	/**
	 * 设置计费方式，80/90/100 对应 8/9/10 并开启一键计费
	 * 
	 * @param Index
	 */
	public static void setSMS(int Index) {
		// Only 80, 90 and 100 are rescaled, and they alone pass true: 90 becomes setSMS(9, true).
		// Any other value passes through unchanged with false, so 50 gives setSMS(50, false) and 9
		// gives setSMS(9, false).
		if (Index == 80 || Index == 90 || Index == 100) {
			if (Index == 80)
				Index = 8;
			if (Index == 90)
				Index = 9;
			if (Index == 100)
				Index = 10;
			JniTestManager.setSMS(Index, true);
		} else {
			JniTestManager.setSMS(Index, false);
		}

	}

	/**
	 * 情景标记事件
	 * 
	 * @param event
	 *            事件内容
	 */
	public static void dceEvent(String event) {
		// Each event kind has its own message code (10 event, 11 begin, 12 complete, 13 fail), and
		// the string goes with it unchanged.
		JniTestManager.setDataMessage(10, event);
	}

	/**
	 * 进入关卡
	 * 
	 * @param level
	 *            关卡
	 */
	public static void dceBegin(String level) {
		JniTestManager.setDataMessage(11, level);
	}

	/**
	 * 完成关卡
	 * 
	 * @param level
	 *            关卡
	 */
	public static void dceComplete(String level) {
		JniTestManager.setDataMessage(12, level);
	}

	/**
	 * 失败关卡
	 * 
	 * @param level
	 *            关卡
	 */
	public static void dceFail(String level) {
		JniTestManager.setDataMessage(13, level);
	}

	/**
	 * 退出
	 */
	public static void setExit() {
		// The handler runs these requests on its own thread; exit uses code 0, phone uses 14, and
		// redeem code uses 27.
		JniTestManager.mHandler.sendEmptyMessage(0);

	}

	/**
	 * 电话
	 */
	public static void setTel() {
		JniTestManager.mHandler.sendEmptyMessage(14);
	}

	/**
	 * 兑换码
	 */
	public static void setEditCode() {
		JniTestManager.mHandler.sendEmptyMessage(27);
	}

}
