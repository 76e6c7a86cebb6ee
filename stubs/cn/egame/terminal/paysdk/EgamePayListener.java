/*
 * Callbacks through which EgamePay.pay answers.
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

/**
 * Stand-in for the listener of China Telecom's billing SDK, which no registry serves.
 */
public interface EgamePayListener {
	void paySuccess(Map params);

	void payFailed(Map params, int errorInt);

	void payCancel(Map params);
}
