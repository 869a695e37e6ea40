/*
 * Shows a centred toast with a custom layout. Every public method goes through toastOnUIThread,
 * which builds the toast at once on the main thread or posts the work to the main Looper from any
 * other thread, because Android views must be created and shown on the main thread.
 */
package com.talnovel.defender.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast提示语句
 */
public class ToastUtil {
	public static void toastOnUIThread(final Activity activity, final String pText, final int pDuration) {

		/* Looper.getMainLooper() returns the Main Thread's Looper. */
		if (android.os.Looper.getMainLooper().getThread() == Thread.currentThread()) {
			/* Use this if you can be sure the method was called on the Main thread, e.g. Entity.onUpdate(...) in AndEngine. */

			crearToast(activity,pText,pDuration);
		} else {
			/* Use this otherwise or in doubt. */
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					crearToast(activity,pText,pDuration);
				}
			});
		}
	}

	public static void showLongToast(Activity activity, int stringId) {

		// The string resource is read on the calling thread; only the toast itself moves to the
		// main thread.
		ToastUtil.toastOnUIThread(activity, activity.getResources().getString(stringId), Toast.LENGTH_LONG);
	}

	public static void showShortToast(Activity activity, String text) {

		ToastUtil.toastOnUIThread(activity, text, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(Activity activity, String text) {

		ToastUtil.toastOnUIThread(activity, text, Toast.LENGTH_LONG);
	}

	private static void crearToast(Activity context, String text,int pDuration) {

		LayoutInflater inflater = context.getLayoutInflater();
		// The layout and view ids are looked up by name at run time with getIdentifier, so the app
		// package must contain toast_layout, myToast and toast_view; getIdentifier returns 0 for a
		// missing name.
		View layout = inflater.inflate(getId(context, "toast_layout",
				"layout"), (ViewGroup) context.findViewById(getId(context,
				"myToast", "id")));
		TextView mToastText = (TextView) layout.findViewById(getId(context, "toast_view",
				"id"));
		mToastText.setText(text);
		// The toast is built on the application context, while the activity is used only to
		// inflate and find views.
		Toast toast = new Toast(context.getApplicationContext());

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(pDuration);
		toast.setView(layout);
		// setTextSize(float) takes the value in scaled pixels.
		mToastText.setTextSize(15);

		toast.show();
	}

	private static int getId(Context pContext, String name, String defType) {
		return pContext.getResources().getIdentifier(name, defType,
				pContext.getPackageName());
	}
}
