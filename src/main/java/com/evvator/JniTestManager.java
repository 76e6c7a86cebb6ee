/*
 * Holds the static billing state that the game's calls share. init stores the activity, the
 * switches and the user data, builds one payment handler per carrier and picks a billing type from
 * the SIM operator. setSMS records the billing point in SIM_ID and hands the purchase to the
 * handler for that type. GetBuy, GeFailure and GeCacel report that same SIM_ID to JNIInit, so they
 * must follow setSMS. Other requests go through mHandler on the main looper. init must run before
 * anything else, since getType, setSMS and the handler all read the fields it sets.
 */
package com.evvator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 计费管理: 计费点数据、运营商判断、计费分发、游戏数据
 */
public class JniTestManager {

	public static Activity instance = null;
	/** 计费点数据表, SIM_ID 从 1 开始 */
	public static String simStrData[][];
	/**
	 * Holds the billing point of the purchase in progress. A second setSMS before the first
	 * answers overwrites it, so the first result would be reported under the new point.
	 */
	public static int SIM_ID = 0;
	public static int CODE_MONEY = 0;
	public static boolean g_FORMAL = true;
	public static boolean g_debug = false;
	public static String g_TypeID = null;
	public static String g_OnlyChinID = null;

	/**
	 * 兑换码表: 兑换码 金额, 新增的从这里添加
	 */
	static String codeTemp[][] = {};

	/** 计费类型: 0 移动, 1 联通, 2 电信, 3 其他 */
	static int type = 3;
	/**
	 * getType reads cmcc[type] with type 0 to 3, so this array needs at least four entries.
	 */
	static int[] cmcc;
	static int[] userData;
	static Moble moble;
	static LoveGame loveGame;
	static Other other;

	public static void setSmsData(String appId, String appKey, String[][] data) {
		simStrData = data;
	}

	public static void init(Activity activity, String typeId, String chinId, int[] cmcc,
			int[] userData) {
		instance = activity;
		g_TypeID = typeId;
		g_OnlyChinID = chinId;
		JniTestManager.cmcc = cmcc;
		JniTestManager.userData = userData;
		moble = new Moble(activity);
		loveGame = new LoveGame(activity);
		other = new Other(activity);
		getType();
	}

	/**
	 * 根据 SIM 卡运营商获取计费类型, 未开启的类型按其他处理
	 */
	public static void getType() {
		// An empty or unrecognised operator code, as with no SIM, selects type 3.
		String operator = ((TelephonyManager) instance
				.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator))
			type = 0;
		else if ("46001".equals(operator))
			type = 1;
		else if ("46003".equals(operator))
			type = 2;
		else
			type = 3;
		// A carrier whose switch is not ChinaON falls back to type 3. For example, operator 46001
		// with cmcc[1] off gives 3. When type is already 3, any value of cmcc[3] leaves it at 3.
		if (cmcc[type] != JNIInit.ChinaON)
			type = 3;
	}

	public static boolean isGetCMCC() {
		return type == 0;
	}

	public static boolean IsFormal() {
		return g_FORMAL;
	}

	public static void setDebug(boolean debug) {
		g_debug = debug;
	}

	/**
	 * 按计费类型执行计费
	 */
	public static void setSMS(int index, boolean oneKey) {
		SIM_ID = index;
		// Only types 0 and 2 have their own handlers; types 1 and 3 both go to other.
		if (type == 0)
			moble.setSms();
		else if (type == 2)
			loveGame.setSms();
		else
			other.setSms();
	}

	public static void GetBuy() {
		JNIInit.GetBuy(SIM_ID);
	}

	public static void GeFailure() {
		JNIInit.GeFailure(SIM_ID);
	}

	/**
	 * 取消购买, Lua 按失败处理
	 */
	public static void GeCacel() {
		JNIInit.GeFailure(SIM_ID);
	}

	public static void setSystemput(String text) {
		System.out.println(text);
	}

	public static int getCoolUser(int index) {
		// An index outside userData throws ArrayIndexOutOfBoundsException.
		return userData[index];
	}

	public static void setCoolUser() {
		new JNIInit().sendCoolUserLater();
	}

	public static void setDataMessage(int code, String text) {
		// Posts the message instead of running it, so the work runs on the main thread even when
		// the caller is on another thread. The code selects the action and the text rides in obj.
		mHandler.sendMessage(mHandler.obtainMessage(code, text));
	}

	/**
	 * 0 退出, 10-13 统计事件, 14 电话, 27 兑换码
	 */
	public static Handler mHandler = new Handler(Looper.getMainLooper()) {
		// Any code not listed here is dropped without effect.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				moble.Exit();
				break;
			case 10:
				setSystemput("事件:" + msg.obj);
				break;
			case 11:
				setSystemput("进入关卡:" + msg.obj);
				break;
			case 12:
				setSystemput("完成关卡:" + msg.obj);
				break;
			case 13:
				setSystemput("失败关卡:" + msg.obj);
				break;
			case 14:
				// ACTION_DIAL with no data opens the dialer with no number filled in.
				instance.startActivity(new Intent(Intent.ACTION_DIAL));
				break;
			case 27:
				final EditText edit = new EditText(instance);
				new AlertDialog.Builder(instance).setTitle("兑换码").setView(edit)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								checkCode(edit.getText().toString());
							}
						}).setNegativeButton("取消", null).show();
				break;
			}
		}
	};

	/**
	 * Compares the whole code, case-sensitively, with column 0 of each codeTemp row; the first
	 * match wins. Its column 1 is parsed as an int, so the row {TESTCODE, 500} sends 500. With
	 * codeTemp empty, every non-empty code is invalid. A non-numeric amount throws
	 * NumberFormatException.
	 */
	static void checkCode(String code) {
		if (code.length() == 0) {
			Toast.makeText(instance, "请输入兑换码", Toast.LENGTH_SHORT).show();
			return;
		}
		for (String[] row : codeTemp) {
			if (row[0].equals(code)) {
				CODE_MONEY = Integer.parseInt(row[1]);
				JNIInit.setActiveCode(CODE_MONEY);
				return;
			}
		}
		Toast.makeText(instance, "兑换码无效", Toast.LENGTH_SHORT).show();
	}
}
