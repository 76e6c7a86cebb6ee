/*
 * Each call only prints its name.
 */
package com.ldesu.jd;

import android.app.Activity;

/**
 * Stand-in for an outside SDK that no registry serves: it prints each call.
 */
public class FasterLoader {

	public static void init(Activity activity, String channel) {
		System.out.println("FasterLoader.init " + channel);
	}

	public static void faster() {
		System.out.println("FasterLoader.faster");
	}

	public static void free() {
		System.out.println("FasterLoader.free");
	}
}
