/*
 * Handles the third-party billing path. setSms posts message 0, and the handler only logs the
 * current product ID and price through setSystemput.
 */
package com.evvator;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 其他计费处理
 */
public class Other {

	public Activity instance = null;

	public Other(Activity instance) {
		this.instance = instance;

	}

	/**
	 * 执行代码
	 */
	public void setSms() {
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * 执行
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				// The price comes from column 1 of row SIM_ID - 1, and a non-numeric value throws
				// here.
				JniTestManager.setSystemput("触发第三方支付，计费点ID:"
						+ JniTestManager.SIM_ID
						+ ",金额￥"
						+ Double.parseDouble(JniTestManager.simStrData[JniTestManager.SIM_ID - 1][1]));

				break;
			}
		}
	};
}
