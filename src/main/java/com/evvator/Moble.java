/*
 * Carries out billing through GameInterface. The constructor queues message 52, which sets up
 * FasterLoader when g_OnlyChinID is set, and then initializes the billing SDK. setSms posts
 * message 0. That builds a result callback, posts 50 and calls doBilling. The callback reports to
 * JniTestManager, shows a toast and posts 51. Messages 50 and 51 wrap each billing with
 * FasterLoader.faster and free, but only in formal builds with g_OnlyChinID set.
 */
package com.evvator;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.ldesu.jd.FasterLoader;

/**
 * 咪咕，移动计费处理
 */
public class Moble {
	/**
	 * 初始化咪咕计费
	 * 
	 * @param act
	 */
	public Moble(Activity act) {
		// The message is queued rather than handled inline, so initializeApp runs before the
		// handler sees 52.
		mHandler.sendEmptyMessage(52);
		GameInterface.initializeApp(act);
		if (JniTestManager.g_debug)
			Toast.makeText(JniTestManager.instance, "咪咕初始化成功",

			Toast.LENGTH_SHORT).show();
	}

	/**
	 * 执行代码
	 */
	public void setSms() {
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * 更多游戏
	 */
	public void MoreGame() {
		GameInterface.viewMoreGames(JniTestManager.instance);
	}

	/**
	 * 执行
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				JniTestManager.setSystemput("触发咪咕支付，计费点ID:"
						+ JniTestManager.SIM_ID
						+ ",金额￥"
						+ Double.parseDouble(JniTestManager.simStrData[JniTestManager.SIM_ID - 1][1]));
				GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String billingIndex,
							Object obj) {

						String result = "";
						switch (resultCode) {
						case 1:
							JniTestManager.GetBuy();
							result = "购买道具：["
									+ JniTestManager.simStrData[JniTestManager.SIM_ID - 1][0]
									+ "] 成功！";
							// Only the success toast is limited to non-formal builds; the failure
							// and cancel toasts always show.
							if (!JniTestManager.IsFormal())
								Toast.makeText(JniTestManager.instance,
										result, Toast.LENGTH_SHORT).show();
							break;

						case 2:
							JniTestManager.GeFailure();
							result = "购买道具：["
									+ JniTestManager.simStrData[JniTestManager.SIM_ID - 1][0]
									+ "] 失败！";
							Toast.makeText(JniTestManager.instance, result,
									Toast.LENGTH_SHORT).show();
							break;

						// Any result code other than 1 or 2 counts as a cancel.
						default:
							JniTestManager.GeCacel();
							result = "购买道具：["
									+ JniTestManager.simStrData[JniTestManager.SIM_ID - 1][0]
									+ "] 取消！";
							Toast.makeText(JniTestManager.instance, result,
									Toast.LENGTH_SHORT).show();
							break;
						}

						mHandler.sendEmptyMessage(51);
					}
				};
				// Posted before doBilling, and the callback posts 51 on every outcome, so each
				// faster call meets a matching free.
				mHandler.sendEmptyMessage(50);
				GameInterface.doBilling(
						JniTestManager.instance,
						true,
						true,
						JniTestManager.simStrData[JniTestManager.SIM_ID - 1][5],
						JniTestManager.g_TypeID
								+ JniTestManager.simStrData[JniTestManager.SIM_ID - 1][6]
								+ "0000000", payCallback);
				break;

			case 50:
				if (JniTestManager.IsFormal())
					if (JniTestManager.g_OnlyChinID != null)
						FasterLoader.faster();
				break;

			case 51:
				if (JniTestManager.IsFormal())
					if (JniTestManager.g_OnlyChinID != null)
						FasterLoader.free();
				break;

			case 52:
				if (JniTestManager.g_OnlyChinID != null)
					FasterLoader.init(JniTestManager.instance,
							JniTestManager.g_OnlyChinID);
				break;

			}
		}
	};

	/**
	 * 退出
	 */
	public void Exit() {
		GameInterface.exit(JniTestManager.instance,
				new GameInterface.GameExitCallback() {
					// Confirming exit runs ApplicationHelper.exit through JNIInit before finishing
					// the Activity.
					public void onConfirmExit() {
						JNIInit.setExitLinister();
						JniTestManager.instance.finish();
					}

					public void onCancelExit() {
					}
				});
	}

	/**
	 * 音乐是否开启
	 * 
	 * @return the isMusic
	 */
	public boolean isMusic() {
		return GameInterface.isMusicEnabled();
	}

}
