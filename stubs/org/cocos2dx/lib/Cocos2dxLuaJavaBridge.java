/*
 * Launch clears both lists, and tests read them to check what Lua got.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cocos2d-x engine's Lua bridge, which no registry serves. There is no Lua
 * here: each call is printed and kept, in order, for a run or a test to read.
 */
public class Cocos2dxLuaJavaBridge {

	/** What Lua received, as "handle:value". */
	public static final List<String> received = new ArrayList<String>();
	/** The handles released. */
	public static final List<Integer> released = new ArrayList<Integer>();

	public static void callLuaFunctionWithString(int handle, String value) {
		System.out.println("Lua " + handle + " <- " + value);
		received.add(handle + ":" + value);
	}

	public static void releaseLuaFunction(int handle) {
		System.out.println("Lua release " + handle);
		released.add(handle);
	}
}
