// Stand-in for the China Mobile MM billing SDK wrapper: every order fails unless a test asked for the next one to succeed.
package com.talnovel.defender.pay.mm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MMSDK {

	public interface MMSDKCallBack {
		void onPaySucceed(String payCode);

		void onPayFailed(String msg);
	}

	private static final MMSDK INSTANCE = new MMSDK();

	/** Set only by succeedNextOrderForTest(); one order consumes it. */
	private static boolean sSucceedNextOrder = false;

	/** The pay code of the last order asked for (for tests to read). */
	private static String sLastPayCode;

	private Activity mActivity;

	private MMSDK() {
	}

	public static MMSDK getInstance() {
		return INSTANCE;
	}

	/**
	 * For tests only: the next call to pay() answers with onPaySucceed instead of onPayFailed.
	 */
	public static void succeedNextOrderForTest() {
		sSucceedNextOrder = true;
	}

	/**
	 * For tests only: the pay code of the last order asked for through pay(), or null.
	 */
	public static String lastPayCodeForTest() {
		return sLastPayCode;
	}

	public void initSDK(Activity pActivity) {
		mActivity = pActivity;
	}

	public void onDestroy() {
		mActivity = null;
	}

	/**
	 * Answers the order on the main thread after the caller returns, as a billing SDK would.
	 */
	public void pay(final String pPayCode, final MMSDKCallBack pCallBack) {
		sLastPayCode = pPayCode;
		final boolean succeed = sSucceedNextOrder;
		sSucceedNextOrder = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (succeed) {
					pCallBack.onPaySucceed(pPayCode);
				} else {
					pCallBack.onPayFailed("billing unavailable: order " + pPayCode + " not paid");
				}
			}
		});
	}
}
