/*
 * Starts the game: once the engine activity is created, it shows a loading dialog and passes
 * itself to JNIInit.init.
 */
package com.cookfl.leuu.huawei;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.evvator.JNIInit;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏入口
 */
public class MainActivity extends Cocos2dxActivity {

	/**
	 * 加载框, 由 Lua 关闭
	 */
	public static ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = ProgressDialog.show(this, null, "正在加载...");
		JNIInit.init(this);
	}
}
