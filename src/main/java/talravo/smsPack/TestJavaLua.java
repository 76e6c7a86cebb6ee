/*
 * Static entry points that Lua scripts reach through the Cocos2d-x Lua-Java bridge: most calls
 * forward exit, SMS, analytics and level events to JNIInit, and a few read JniTestManager flags.
 * Lua callbacks arrive as integer handles and stay in shared static fields until Java invokes
 * them; startGame is the only consumer shown here.
 */
package talravo.smsPack;

import com.cookfl.leuu.huawei.MainActivity;
import com.evvator.JNIInit;
import com.evvator.JniTestManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class TestJavaLua {

	/**
	 * Integer handles of Lua functions passed in from Lua; each is zero until its setter runs.
	 */
	static public int GetBuyFun ;
	static public int GeFailureFun ;
	static public int GameStartFun ;
	/**
	 * Four slots, one per setter: setCoolUserFun1 fills index 0 through setCoolUserFun4 filling
	 * index 3.
	 */
	static public int CoolUserFun[] = new int[4];
	static public int ActiveCodeFun ;
	
	static public void setExit() {
		JNIInit.setExit();
	}

	static public void setSms(int smsMoney) {
		JNIInit.setSMS(smsMoney);
	}
	
	static public void setUmengData(String EventID){
		// A null EventID throws NullPointerException here; "tel" and "baidu" never reach dceEvent.
		if(EventID.equals("tel")){
			JNIInit.setTel();
		}else if(EventID.equals("baidu")){
			// "baidu" events are not reported
		}else{
			JNIInit.dceEvent(EventID);
		}
		
	}
	
	static public void setUmengStartLevel(String LevelID){
		
		JNIInit.dceBegin(LevelID);
	}
	static public void setUmengFinishLevel(String LevelID){
		JNIInit.dceComplete(LevelID);
	}
	static public void setUmengFailLevel(String LevelID){
		JNIInit.dceFail(LevelID);
	}
	static public void setGetBuyFun(int fun) {
		GetBuyFun = fun;

	}

	static public void setGeFailureFun(int fun) {
		GeFailureFun = fun;
	}

	static public void setGameStartFun(int fun) {
		GameStartFun = fun;
	}
	
	static public void setActiveCodeFun(int fun) {
		ActiveCodeFun = fun;
	}

	static public void setCoolUserFun1(int fun) {
		CoolUserFun[0] = fun;
	}
	static public void setCoolUserFun2(int fun) {
		CoolUserFun[1] = fun;
	}

	static public void setCoolUserFun3(int fun) {
		CoolUserFun[2] = fun;
	}

	static public void setCoolUserFun4(int fun) {
		CoolUserFun[3] = fun;
	}
	
	static public boolean isupDataOpen(){
		return JniTestManager.getCoolUser(1)>0;
	}
	
	static public boolean isGetCMCC(){
		return JNIInit.isGetCMCC();
	}
	
	static public void startGame() {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(GameStartFun, "success");
		// The handle is released after the call, so GameStartFun must be set again before a second
		// startGame.
		Cocos2dxLuaJavaBridge.releaseLuaFunction(GameStartFun);
	}

	static public void closeAndroidLoading(){
		MainActivity.dialog.dismiss();
	}
	
	static public void checkActiveCode() {
		JNIInit.setEditCode();
	}
	
	static public boolean isNativeSoundOpen(){
		
		// Because && short-circuits, getCoolUser is not queried when IsFormal returns false.
		return JniTestManager.IsFormal()&& JniTestManager.getCoolUser(0)>0;
}

	
	
}
