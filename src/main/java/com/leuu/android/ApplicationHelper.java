/*
 * Ends the app by killing its own process.
 */
package com.leuu.android;

/**
 * 应用帮助
 */
public class ApplicationHelper {

	/**
	 * 结束进程
	 */
	public static void exit() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
