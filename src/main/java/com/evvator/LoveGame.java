/*
 * Carries out payment through EgamePay. The constructor initializes the SDK for the given
 * Activity. setSms posts message 0, whose handler reads the current product row and starts a
 * payment. The listener reports success, failure or cancel back to JniTestManager and shows a
 * toast.
 */
package com.evvator;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 爱游戏计费处理
 */
public class LoveGame {

	public Activity instance = null;

	public LoveGame(Activity instance) {
		this.instance = instance;

		EgamePay.init(this.instance);

	}

	/**
	 * 执行代码
	 */
	public void setSms() {
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * 启动支付界面
	 * 
	 * @param params
	 */
	public void Pay(HashMap params) {

		EgamePay.pay(instance, params, new EgamePayListener() {
			public void paySuccess(Map params) {
				JniTestManager.GetBuy();
				Toast.makeText(instance, "道具支付成功", Toast.LENGTH_SHORT).show();
			}

			public void payFailed(Map params, int errorInt) {
				JniTestManager.GeFailure();
				Toast.makeText(instance, "道具支付失败：错误代码：" + errorInt,
						Toast.LENGTH_SHORT).show();
			}

			public void payCancel(Map params) {
				JniTestManager.GeCacel();
				Toast.makeText(instance, "道具支付已取消", Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * 执行
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				// Double.parseDouble throws on a non-numeric price in column 1, and that stops the
				// handler before any payment starts.
				JniTestManager.setSystemput("触发电信支付，计费点ID:"
						+ JniTestManager.SIM_ID
						+ ",金额￥"
						+ Double.parseDouble(JniTestManager.simStrData[JniTestManager.SIM_ID - 1][1]));

				// SIM_ID counts from 1, so SIM_ID 1 reads row 0. Column 3 of that row is sent as
				// the toolsAlias, and a SIM_ID of 0 or one past the last row throws.
				HashMap params = new HashMap();
				params.put("toolsAlias",
						JniTestManager.simStrData[JniTestManager.SIM_ID - 1][3]);

				Pay(params);
				break;
			}
		}
	};
}
